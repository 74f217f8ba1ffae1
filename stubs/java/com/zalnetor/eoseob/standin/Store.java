// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The stand-in's small store: the seed data of stubs/seed (users, stores and areas, sections and
 * their major divisions, products, stock, weekly sales, sale plans, announcements, weather) and everything the app registers while
 * the server runs (orders, price cards, discards, stock reports, memo lists, prints). Callers
 * hold the server lock, so nothing here is synchronised.
 */
final class Store {

    /** Weekday weights (Monday first) that spread a weekly total over the days; they sum to 7. */
    private static final double[] DAY_WEIGHT = {0.9, 0.9, 1.0, 0.9, 1.1, 1.2, 1.0};

    final Map<String, Row> users = new LinkedHashMap<String, Row>();
    final Map<String, Row> stores = new LinkedHashMap<String, Row>();
    final Map<String, Row> sections = new LinkedHashMap<String, Row>();
    /** Products, each with the sectionCd of its major division (sections.csv). */
    final List<Row> products;
    final List<Row> salePlans;
    final List<Row> announcements;
    final List<Row> weather;
    private final Map<String, Row> sales = new LinkedHashMap<String, Row>();
    private final Map<String, BigDecimal> stock = new LinkedHashMap<String, BigDecimal>();

    /**
     * Registered records, one list for every kind the status check shows. Key "type" is the
     * check type: "1" order, "2" price card, "4" discard, "5" stock report (with "process" the
     * report kind).
     */
    final List<Row> records = new ArrayList<Row>();
    /** Memo lists: "kind" is inventory, missing, salePeriod or quantity. */
    final List<Row> memos = new ArrayList<Row>();
    /** Print requests, one row per request: functionId, process, userId, storeCd, time. */
    final List<Row> prints = new ArrayList<Row>();
    /** Error reports sent by FA0102. */
    final List<Row> errorReports = new ArrayList<Row>();
    /** Menu settings by user: buttonCd to enabledFlag. */
    final Map<String, Map<String, String>> menus = new LinkedHashMap<String, Map<String, String>>();

    private final AtomicLong ids = new AtomicLong(1000000);

    Store(Path seedDir) throws IOException {
        index(users, Row.readCsv(seedDir.resolve("users.csv")), "userId");
        index(stores, Row.readCsv(seedDir.resolve("stores.csv")), "storeCd");
        index(sections, Row.readCsv(seedDir.resolve("sections.csv")), "sectionCd");
        products = Row.readCsv(seedDir.resolve("products.csv"));
        for (Row p : products) {
            for (Row s : sections.values()) {
                if (Arrays.asList(s.s("majorDivisions").split(";")).contains(p.s("majorDivision"))) {
                    p.with("sectionCd", s.s("sectionCd"));
                }
            }
        }
        salePlans = Row.readCsv(seedDir.resolve("saleplans.csv"));
        announcements = Row.readCsv(seedDir.resolve("announcements.csv"));
        weather = Row.readCsv(seedDir.resolve("weather.csv"));
        for (Row r : Row.readCsv(seedDir.resolve("sales.csv"))) {
            sales.put(r.s("storeCd") + "/" + r.s("productCd"), r);
        }
        for (Row r : Row.readCsv(seedDir.resolve("stock.csv"))) {
            stock.put(r.s("storeCd") + "/" + r.s("productCd"), r.n("stockCount"));
        }
    }

    private static void index(Map<String, Row> map, List<Row> rows, String key) {
        for (Row r : rows) {
            map.put(r.s(key), r);
        }
    }

    /** A new id for a registered record. */
    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    String areaOf(String storeCd) {
        final Row s = stores.get(storeCd);
        return s == null ? "" : s.s("areaCd");
    }

    /**
     * The product for a code as the app sends it: a 7-digit product code (not starting "02"),
     * else a JAN/POS code, compared zero-padded to 13 digits. Null when unknown.
     */
    Row product(String code) {
        if (code == null || code.isBlank()) {
            return null;
        }
        final String c = code.trim();
        final boolean productCode = c.length() == 7 && !c.startsWith("02");
        final String jan = c.matches("\\d{1,13}") ? String.format("%13s", c).replace(' ', '0') : c;
        for (Row p : products) {
            if (productCode ? p.s("productCd").equals(c) : p.s("janPosCd").equals(jan)) {
                return p;
            }
        }
        return null;
    }

    /** The product with this product code or, failing that, this JAN code. */
    Row product(String productCd, String janPosCd) {
        final Row p = product(productCd);
        return p != null ? p : product(janPosCd);
    }

    /** Products matching a filter, in seed order. */
    List<Row> products(Predicate<Row> filter) {
        final List<Row> list = new ArrayList<Row>();
        for (Row p : products) {
            if (filter.test(p)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The product's handling end date (yyyyMMdd, seed offset from today), or "". */
    static String handlingEnd(Row p) {
        return p.s("handlingEndDays").isEmpty() ? ""
                : Dates.ymd(Dates.today().plusDays(Long.parseLong(p.s("handlingEndDays"))));
    }

    BigDecimal stock(String storeCd, String productCd) {
        final BigDecimal s = stock.get(storeCd + "/" + productCd);
        return s == null ? BigDecimal.ZERO : s;
    }

    void setStock(String storeCd, String productCd, BigDecimal value) {
        stock.put(storeCd + "/" + productCd, value);
    }

    /**
     * Units sold on a past day, spread from the weekly history (w1 = last week, older weeks
     * repeat the history); null for today and later or for products with no history.
     */
    Integer sold(String storeCd, String productCd, LocalDate day) {
        final Row h = sales.get(storeCd + "/" + productCd);
        final long back = ChronoUnit.DAYS.between(day, Dates.today());
        if (h == null || back < 1) {
            return null;
        }
        int weeks = 0;
        while (h.containsKey("w" + (weeks + 1))) {
            weeks++;
        }
        final BigDecimal week = h.n("w" + ((back - 1) / 7 % weeks + 1));
        return (int) Math.round(week.doubleValue() * DAY_WEIGHT[day.getDayOfWeek().getValue() - 1] / 7);
    }

    /** Customers of a store on a past day (seed daily figure by weekday); null for today and later. */
    Integer customers(String storeCd, LocalDate day) {
        final Row s = stores.get(storeCd);
        if (s == null || !day.isBefore(Dates.today())) {
            return null;
        }
        return (int) Math.round(s.n("customers").doubleValue() * DAY_WEIGHT[day.getDayOfWeek().getValue() - 1]);
    }

    /** The sale plan line covering a product at a store on a day, or null. */
    Row salePlan(String storeCd, String productCd, LocalDate day) {
        for (Row sp : salePlans) {
            if (sp.s("productCd").equals(productCd) && inStore(sp, storeCd) && !day.isBefore(planStart(sp))
                    && !day.isAfter(planEnd(sp))) {
                return sp;
            }
        }
        return null;
    }

    static boolean inStore(Row salePlan, String storeCd) {
        return "*".equals(salePlan.s("storeCd")) || salePlan.s("storeCd").equals(storeCd);
    }

    static LocalDate planStart(Row salePlan) {
        return Dates.today().plusDays(Long.parseLong(salePlan.s("startDays")));
    }

    static LocalDate planEnd(Row salePlan) {
        return Dates.today().plusDays(Long.parseLong(salePlan.s("endDays")));
    }

    /** The weather of an area on a day: the area's pattern rows repeat day by day. */
    Row weather(String areaCd, LocalDate day) {
        final List<Row> pattern = new ArrayList<Row>();
        for (Row w : weather) {
            if (w.s("areaCd").equals(areaCd)) {
                pattern.add(w);
            }
        }
        if (pattern.isEmpty()) {
            return new Row();
        }
        return pattern.get((int) Math.floorMod(day.toEpochDay(), (long) pattern.size()));
    }

    /** Records matching a filter. */
    List<Row> records(Predicate<Row> filter) {
        final List<Row> list = new ArrayList<Row>();
        for (Row r : records) {
            if (filter.test(r)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The record with this id and type, or null. */
    Row record(String type, String id) {
        for (Row r : records) {
            if (r.s("type").equals(type) && r.s("orderId").equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Memos of one kind matching a filter. */
    List<Row> memos(String kind, Predicate<Row> filter) {
        final List<Row> list = new ArrayList<Row>();
        for (Row m : memos) {
            if (m.s("kind").equals(kind) && filter.test(m)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Units of a product ordered for delivery at a store on a day (orders only). */
    BigDecimal ordered(String storeCd, String productCd, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO;
        final String d = Dates.ymd(day);
        for (Row r : records) {
            if ("1".equals(r.s("type")) && r.s("storeCd").equals(storeCd) && r.s("productCd").equals(productCd)
                    && r.s("deliveryDate").equals(d)) {
                sum = sum.add(r.n("count"));
            }
        }
        return sum;
    }

    /** Price of a product on a day: the sale price under a sale plan, else the usual price. */
    BigDecimal price(String storeCd, Row p, LocalDate day) {
        final Row sp = salePlan(storeCd, p.s("productCd"), day);
        return sp != null ? sp.n("salePrice") : p.n("usualPrice");
    }

    /** Mark-up rate in percent of a price over a cost, one decimal. */
    static String markUp(BigDecimal price, BigDecimal cost) {
        if (price.signum() == 0) {
            return "";
        }
        return price.subtract(cost).multiply(BigDecimal.valueOf(100)).divide(price, 1, RoundingMode.HALF_UP)
                .toPlainString();
    }
}
