// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the SQLite files the app downloads besides eos.db: the section product masters
 * (FA0106 / FA0304, table product_master_data) and the emergency master served by FTP (tables
 * emergency_master_data and emergency_product_master_data). Columns are in the order the app's
 * DAOs read them by position.
 */
final class DbFiles {

    /** Master lists copied into the emergency database. */
    private static final String[] EMERGENCY_LISTS = {"LIST_SECTION", "LIST_CLASSIFICATION1",
        "LIST_CLASSIFICATION2", "LIST_CLASSIFICATION_MAP", "LIST_MESSAGE", Master.FTP_INFO};

    private DbFiles() {
    }

    private interface Filler {
        void fill(Connection c) throws SQLException;
    }

    /** The product master of the given sections with the store's stock, orders and sale plans. */
    static byte[] productMaster(Store store, String storeCd, Collection<String> sections)
            throws IOException, SQLException {
        return build("CREATE TABLE product_master_data (EOS_CD TEXT, JAN_CD TEXT, PRODUCT_NAME TEXT,"
                + " STANDARD TEXT, STANDARD2 TEXT, COST TEXT, USUAL_PRICE TEXT, SALE_PRICE TEXT,"
                + " MAJOR_DEVISION TEXT, IRISU INTEGER, IRISU_UNIT TEXT, ORDER_UNIT INTEGER,"
                + " PAST_1_ORDER_COUNT TEXT, PAST_1_ORDER_DATE TEXT, PAST_2_ORDER_COUNT TEXT,"
                + " PAST_2_ORDER_DATE TEXT, STOCK_COUNT TEXT, DELETE_FLG TEXT, HANDING_END_DATE TEXT,"
                + " TODAY_SALE_NAME TEXT, SALE_START_YMD_1 TEXT, SALE_END_YMD_1 TEXT, SALE_NAME_1 TEXT,"
                + " SALE_START_YMD_2 TEXT, SALE_END_YMD_2 TEXT, SALE_NAME_2 TEXT, SALE_START_YMD_3 TEXT,"
                + " SALE_END_YMD_3 TEXT, SALE_NAME_3 TEXT)", c -> {
                    try (PreparedStatement ps = c.prepareStatement("INSERT INTO product_master_data"
                            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
                        final LocalDate today = Dates.today();
                        for (Row p : store.products(p -> sections.contains(p.s("sectionCd")))) {
                            final String cd = p.s("productCd");
                            final List<Row> past = store.records(r -> "1".equals(r.s("type"))
                                    && r.s("storeCd").equals(storeCd) && r.s("productCd").equals(cd));
                            past.sort(Comparator.comparing((Row r) -> r.s("deliveryDate")).reversed());
                            final List<Row> plans = new ArrayList<Row>();
                            for (Row sp : store.salePlans) {
                                if (sp.s("productCd").equals(cd) && Store.inStore(sp, storeCd) && plans.size() < 3) {
                                    plans.add(sp);
                                }
                            }
                            final Row now = store.salePlan(storeCd, cd, today);
                            final Object[] v = {cd, p.s("janPosCd"), p.s("productName"), p.s("standard"),
                                p.s("standard2"), p.s("cost"), p.s("usualPrice"),
                                store.price(storeCd, p, today).toPlainString(), p.s("majorDivision"),
                                p.n("quantityPerCarton").intValue(), p.s("irisuUnit"), p.n("orderUnit").intValue(),
                                past.size() > 0 ? past.get(0).s("count") : "",
                                past.size() > 0 ? past.get(0).s("deliveryDate") : "",
                                past.size() > 1 ? past.get(1).s("count") : "",
                                past.size() > 1 ? past.get(1).s("deliveryDate") : "",
                                store.stock(storeCd, cd).toPlainString(), p.s("deleteFlag"), Store.handlingEnd(p),
                                now == null ? "" : now.s("salePlanName")};
                            for (int i = 0; i < v.length; i++) {
                                ps.setObject(i + 1, v[i]);
                            }
                            for (int i = 0; i < 3; i++) {
                                final Row sp = i < plans.size() ? plans.get(i) : null;
                                ps.setString(21 + i * 3, sp == null ? "" : Dates.ymd(Store.planStart(sp)));
                                ps.setString(22 + i * 3, sp == null ? "" : Dates.ymd(Store.planEnd(sp)));
                                ps.setString(23 + i * 3, sp == null ? "" : sp.s("salePlanName"));
                            }
                            ps.executeUpdate();
                        }
                    }
                });
    }

    /**
     * The emergency master of a store: the master lists the emergency screens read (with the FTP
     * host set to ftpHost) and every product, in the layout of EmergencyProductMasterDatas.
     */
    static byte[] emergency(Store store, Master master, String storeCd, String ftpHost)
            throws IOException, SQLException {
        final StringBuilder values = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            values.append(", value_").append(i).append(" TEXT");
        }
        return build("CREATE TABLE emergency_master_data (list_id TEXT, key_id TEXT" + values + ");"
                + " CREATE TABLE emergency_product_master_data (eos_cd TEXT, jan_cd TEXT, product_name TEXT,"
                + " standard TEXT, standard2 TEXT, cost TEXT, usual_price TEXT, sale_price TEXT,"
                + " major_division TEXT, irisu INTEGER, irisu_unit TEXT, order_unit INTEGER, delete_flg TEXT,"
                + " handing_end_date TEXT)", c -> {
                    try (PreparedStatement ps = c.prepareStatement("INSERT INTO emergency_master_data"
                            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
                        for (String list : EMERGENCY_LISTS) {
                            for (Row r : master.list(list)) {
                                ps.setString(1, r.s("listId"));
                                ps.setString(2, r.s("keyId"));
                                for (int i = 1; i <= 20; i++) {
                                    ps.setString(i + 2, i == 1 && Master.FTP_INFO.equals(list) ? ftpHost
                                            : r.get("v" + i));
                                }
                                ps.executeUpdate();
                            }
                        }
                    }
                    try (PreparedStatement ps = c.prepareStatement("INSERT INTO emergency_product_master_data"
                            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
                        final LocalDate today = Dates.today();
                        for (Row p : store.products) {
                            final Object[] v = {p.s("productCd"), p.s("janPosCd"), p.s("productName"),
                                p.s("standard"), p.s("standard2"), p.s("cost"), p.s("usualPrice"),
                                store.price(storeCd, p, today).toPlainString(), p.s("majorDivision"),
                                p.n("quantityPerCarton").intValue(), p.s("irisuUnit"), p.n("orderUnit").intValue(),
                                p.s("deleteFlag"), Store.handlingEnd(p)};
                            for (int i = 0; i < v.length; i++) {
                                ps.setObject(i + 1, v[i]);
                            }
                            ps.executeUpdate();
                        }
                    }
                });
    }

    /** Creates a database file with the DDL and rows, user_version 1, and returns its bytes. */
    private static byte[] build(String ddl, Filler filler) throws IOException, SQLException {
        final Path dir = Files.createTempDirectory("standin");
        final Path file = dir.resolve("out.db");
        try {
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file);
                    Statement st = c.createStatement()) {
                st.executeUpdate(ddl);
                st.executeUpdate("PRAGMA user_version = 1");
                c.setAutoCommit(false);
                filler.fill(c);
                c.commit();
            }
            return Files.readAllBytes(file);
        } finally {
            Master.deleteTree(dir);
        }
    }
}
