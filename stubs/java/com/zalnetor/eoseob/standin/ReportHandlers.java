// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Sales, stock and lists: FA0702 performance comparison, FA0801 sale info, the product searches
 * and registrations of price cards (FA1101/FA1102), discards (FA1201/FA1202), missing items
 * (FA1401/FA1402), sale periods (FA1501/FA1502), stock reports (FA1701/FA1702) and sale price
 * check (FA1901), the inventory and quantity memos (FA1602-FA1607) and the info lists
 * (FA1801-FA1809).
 */
final class ReportHandlers extends Handlers {

    static final String[] INFO_INVENTORY = {"productCd", "janPosCd", "productName", "standard", "stockCount",
        "unitPrice", "rackNo", "userId", "pkey"};
    static final String[] INFO_MISSING = {"productCd", "janPosCd", "productName", "standard", "stockCount",
        "nextDayDeliverySchedule"};
    static final String[] INFO_SALE_PERIOD = {"productCd", "janPosCd", "productName", "standard", "saleDeadLine",
        "shelfNo", "sequence", "stage"};
    static final String[] QUANTITY = {"productCd", "janPosCd", "productName", "standard", "stockCount",
        "unitPrice", "rackNo", "userId", "registDate", "orderStatus", "processDate", "pkey"};
    static final String[] SALE_INFO = {"storeCd", "term", "salePlanCd", "salePlan", "productName", "standard",
        "productCd", "janPosCd", "salePrice", "cost", "totalSaleCount", "supplyQuantity", "markUp"};

    private static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("M/d");

    ReportHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.on("FA0702", this::performance);
        server.on("FA0801", this::saleInfo);
        server.on("FA1101", this::priceCardSearch);
        server.on("FA1102", this::priceCardOrder);
        server.on("FA1201", this::productSearch);
        server.on("FA1202", this::discard);
        server.on("FA1401", this::productSearch);
        server.on("FA1402", c -> memos(c, "missing"));
        server.on("FA1501", this::productSearch);
        server.on("FA1502", this::salePeriod);
        server.on("FA1602", c -> memos(c, "inventory"));
        server.on("FA1603", c -> memos(c, "quantity"));
        server.on("FA1604", this::quantityList);
        server.on("FA1605", c -> deleteMemo(c, "quantity"));
        server.on("FA1606", this::quantitySend);
        server.on("FA1607", this::print);
        server.on("FA1701", this::productSearch);
        server.on("FA1702", this::stockReport);
        server.on("FA1801", c -> infoList(c, "missing", INFO_MISSING));
        server.on("FA1802", this::print);
        server.on("FA1803", c -> infoList(c, "salePeriod", INFO_SALE_PERIOD));
        server.on("FA1804", this::print);
        server.on("FA1807", c -> infoList(c, "inventory", INFO_INVENTORY));
        server.on("FA1808", this::print);
        server.on("FA1809", c -> deleteMemo(c, "inventory"));
        server.on("FA1901", this::productSearch);
    }

    // ---- product searches ----

    /** A product as a ProductResponseBean at a store on a day. */
    ObjectNode product(String storeCd, Row p, LocalDate day) {
        final ObjectNode o = p.json("productCd", "janPosCd", "productName", "standard", "cost", "usualPrice");
        o.put("salePrice", num(store.price(storeCd, p, day)));
        o.put("stockCount", num(store.stock(storeCd, p.s("productCd"))));
        o.put("nextDayDeliveryCount", num(store.ordered(storeCd, p.s("productCd"), Dates.today().plusDays(1))));
        o.put("count", "");
        o.put("orderId", "");
        return o;
    }

    static Reply notFound() {
        return Reply.data("ProductResponseBean", List.of()).message(WARN_NOT_FOUND, "該当データがありません。");
    }

    /** FA1201, FA1401, FA1501, FA1701, FA1901: the product at the caller's store on the process date. */
    private Reply productSearch(Call c) {
        final Row s = c.first();
        final Row p = product(s);
        if (p == null) {
            return notFound();
        }
        return Reply.data("ProductResponseBean", List.of(product(c.store(), p,
                Dates.parse(s.s("processDate"), Dates.today()))));
    }

    /** FA1101: the product with the price card already ordered for the date and card type. */
    private Reply priceCardSearch(Call c) {
        final Row s = c.first();
        final Row p = product(s);
        if (p == null) {
            return notFound();
        }
        final ObjectNode o = product(c.store(), p, Dates.parse(s.s("processDate"), Dates.today()));
        final Row card = priceCard(c, p, s);
        if (card != null) {
            o.put("count", card.s("count"));
            o.put("orderId", card.s("orderId"));
        }
        return Reply.data("ProductResponseBean", List.of(o));
    }

    Row priceCard(Call c, Row p, Row s) {
        final String date = Dates.ymd(Dates.parse(s.s("processDate"), Dates.today()));
        final List<Row> cards = store.records(r -> "2".equals(r.s("type")) && r.s("storeCd").equals(c.store())
                && r.s("productCd").equals(p.s("productCd")) && r.s("orderDate").equals(date)
                && r.s("pcType").equals(s.s("type")));
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** A new record of a product registration (type 2, 4 or 5). */
    Row record(Call c, String type, Row p, Row s, String status) {
        final String today = Dates.todayYmd();
        final Row r = new Row().with("orderId", store.nextId()).with("type", type).with("storeCd", c.store())
                .with("orderSectionCd", p.s("sectionCd")).with("productCd", p.s("productCd"))
                .with("janPosCd", p.s("janPosCd")).with("productSearchType", blank(s.s("productSearchType"))
                        ? "0" : s.s("productSearchType"))
                .with("orderDate", Dates.ymd(Dates.parse(s.s("processDate"), Dates.today())))
                .with("inputDate", today).with("registerDate", today).with("updateDate", today)
                .with("inputUserId", c.user()).with("orderUserId", c.user()).with("orderStatus", status)
                .with("count", num(s.n("count")));
        store.records.add(r);
        return r;
    }

    /** FA1102: orders price cards (a second order of the same card and day changes the count). */
    private Reply priceCardOrder(Call c) {
        final Row s = c.first();
        final Row p = store.product(s.s("productCd"), s.s("janPosCd"));
        if (p == null || !isNumber(s.s("count"))) {
            return Reply.refuse(WARN_INVALID, p == null ? "商品が見つかりません。" : "枚数が正しくありません。");
        }
        Row card = blank(s.s("orderId")) ? null : store.record("2", s.s("orderId"));
        if (card == null) {
            card = priceCard(c, p, s);
        }
        if (card == null) {
            card = record(c, "2", p, s, "2").with("pcType", s.s("type"));
        }
        card.with("count", num(s.n("count"))).with("updateDate", Dates.todayYmd()).with("orderUserId", c.user());
        return Reply.ok();
    }

    /** FA1202: registers a discard at the entered unit price; the store's stock goes down. */
    private Reply discard(Call c) {
        final Row s = c.first();
        final Row p = store.product(s.s("productCd"), s.s("janPosCd"));
        if (p == null || !isNumber(s.s("count"))) {
            return Reply.refuse(WARN_INVALID, p == null ? "商品が見つかりません。" : "数量が正しくありません。");
        }
        record(c, "4", p, s, "2").with("usualPrice", num(s.n("usualPrice")))
                .with("markUpDownNo", s.s("markUpDownNo"));
        store.setStock(c.store(), p.s("productCd"), store.stock(c.store(), p.s("productCd")).subtract(s.n("count")));
        return Reply.ok();
    }

    /**
     * FA1702: registers a stock report of the kind in process (master LIST_STOCK_REPORT): "311"
     * sets the stock to the count, 21x kinds add it, 22x kinds take it off.
     */
    private Reply stockReport(Call c) {
        final Row s = c.first();
        final Row p = store.product(s.s("productCd"), s.s("janPosCd"));
        if (p == null || !isNumber(s.s("count"))) {
            return Reply.refuse(WARN_INVALID, p == null ? "商品が見つかりません。" : "数量が正しくありません。");
        }
        if (master.row("LIST_STOCK_REPORT", c.process) == null) {
            return Reply.refuse(WARN_INVALID, "処理区分が正しくありません。(" + c.process + ")");
        }
        record(c, "5", p, s, "2").with("process", c.process).with("orderClassificationNo", c.process)
                .with("markUpDownNo", s.s("markUpDownNo")).with("difference", s.s("difference"));
        final BigDecimal stock = store.stock(c.store(), p.s("productCd"));
        final BigDecimal count = s.n("count");
        store.setStock(c.store(), p.s("productCd"), "311".equals(c.process) ? count
                : c.process.startsWith("22") ? stock.subtract(count) : stock.add(count));
        return Reply.ok();
    }

    // ---- memo lists ----

    /** FA1402, FA1602, FA1603: keeps each memo row of the terminal with user, store and date. */
    private Reply memos(Call c, String kind) {
        final String today = Dates.todayYmd();
        for (Row m : c.data()) {
            final Row p = store.product(m.s("productCd"), m.s("janPosCd"));
            m.with("kind", kind).with("pkey", store.nextId()).with("storeCd", c.store()).with("userId", c.user())
                    .with("processDate", "quantity".equals(kind) ? "" : today).with("registDate", today)
                    .with("majorDivision", p == null ? m.s("bigClassCd") : p.s("majorDivision"))
                    .with("orderStatus", "1");
            store.memos.add(m);
        }
        return Reply.ok();
    }

    /** FA1502: keeps the sale deadline and shelf position of a product. */
    private Reply salePeriod(Call c) {
        final Row s = c.first();
        final Row p = store.product(s.s("productCd"), s.s("janPosCd"));
        if (p == null) {
            return Reply.refuse(WARN_INVALID, "商品が見つかりません。");
        }
        if (Dates.parse(s.s("saleDeadLine")) == null) {
            return Reply.refuse(WARN_INVALID, "販売期限が正しくありません。");
        }
        store.memos.add(p.copy().with("saleDeadLine", s.s("saleDeadLine")).with("shelfNo", s.s("shelfNo"))
                .with("sequence", s.s("sequence")).with("stage", s.s("stage")).with("kind", "salePeriod")
                .with("pkey", store.nextId()).with("storeCd", c.store()).with("userId", c.user())
                .with("processDate", Dates.ymd(Dates.parse(s.s("processDate"), Dates.today()))));
        return Reply.ok();
    }

    /** FA1801, FA1803, FA1807: memo lists of the caller's store for a process date. */
    private Reply infoList(Call c, String kind, String[] keys) {
        final Row s = c.first();
        final String date = Dates.ymd(Dates.parse(s.s("processDate"), Dates.today()));
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (Row m : store.memos(kind, m -> m.s("storeCd").equals(c.store()) && m.s("processDate").equals(date)
                && match(s.s("userId"), m.s("userId")) && match(s.s("rackNo"), m.s("rackNo"))
                && match(s.s("majorDivision"), m.s("majorDivision")))) {
            rows.add(m.json(keys));
        }
        return Reply.data("InfoListResponseBean", rows);
    }

    /** FA1604: the quantity reports of the store registered on a day. */
    private Reply quantityList(Call c) {
        final Row s = c.first();
        final String storeCd = blank(s.s("targetStoreCd")) ? c.store() : s.s("targetStoreCd");
        final String date = Dates.ymd(Dates.parse(s.s("orderDate"), Dates.today()));
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (Row m : store.memos("quantity", m -> m.s("storeCd").equals(storeCd) && m.s("registDate").equals(date)
                && match(s.s("userId"), m.s("userId")) && match(s.s("rackNo"), m.s("rackNo"))
                && match(s.s("majorDivision"), m.s("majorDivision")) && match(s.s("orderStatus"), m.s("orderStatus")))) {
            rows.add(m.json(QUANTITY));
        }
        return Reply.data("QuantityReportListResponseBean", rows);
    }

    /** FA1606: fixes the listed quantity reports with the fix date (status "2"). */
    private Reply quantitySend(Call c) {
        for (Row s : c.data()) {
            for (Row m : store.memos("quantity", m -> m.s("pkey").equals(s.s("key")) && m.s("storeCd").equals(c.store()))) {
                m.with("processDate", s.s("processDate")).with("orderStatus", "2");
            }
        }
        return Reply.ok();
    }

    /** FA1605, FA1809: deletes a memo by its key (orderId); fixed quantity reports are refused. */
    private Reply deleteMemo(Call c, String kind) {
        final String key = c.first().s("orderId");
        for (Row m : store.memos(kind, m -> m.s("pkey").equals(key) && m.s("storeCd").equals(c.store()))) {
            if ("quantity".equals(kind) && m.n("orderStatus").intValue() > 1) {
                return Reply.refuse(WARN_NOT_ALLOWED, "確定済みのデータは削除できません。");
            }
            store.memos.remove(m);
        }
        // A key that is gone already (or a blank row's key) leaves nothing to delete.
        return Reply.ok();
    }

    /** FA1607, FA1802, FA1804, FA1808: print requests are recorded (the stand-in has no printer). */
    private Reply print(Call c) {
        server.print(c);
        return Reply.ok();
    }

    // ---- performance comparison and sale info ----

    /**
     * FA0702: day by day, from the first of the month before each year-month to ten days after
     * it, sales, deliveries, price and weather of the product at the two stores.
     */
    private Reply performance(Call c) {
        final Row s = c.first();
        final Row p = store.product(s.s("code"));
        final LocalDate ref = Dates.month(s.s("referenceYM"));
        final LocalDate cmp = Dates.month(s.s("comparisonYM"));
        if (p == null || ref == null || cmp == null) {
            return Reply.data("PerformanceComparisonResponseBean", List.of())
                    .message(WARN_NOT_FOUND, "該当データがありません。");
        }
        final String target = blank(s.s("targetStoreCd")) ? c.store() : s.s("targetStoreCd").trim();
        final String other = blank(s.s("comparsionStoreCd")) ? target : s.s("comparsionStoreCd").trim();
        final ObjectNode o = p.json("productCd", "janPosCd", "productName", "standard");
        o.put("productSearchType", OrderHandlers.searchType(s.s("code")));
        comparison(o.putArray("referenceInfoResponseList"), target, p, ref);
        comparison(o.putArray("comparisonInfoResponseList"), other, p, cmp);
        return Reply.data("PerformanceComparisonResponseBean", List.of(o));
    }

    private void comparison(ArrayNode list, String storeCd, Row p, LocalDate month) {
        final LocalDate first = month.minusMonths(1);
        final LocalDate last = month.plusMonths(1).minusDays(1).plusDays(10);
        final String area = store.areaOf(storeCd);
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            final ObjectNode o = JsonNodeFactory.instance.objectNode();
            o.put("date", Dates.ymd(d));
            final Row w = store.weather(area, d);
            o.put("weather", w.s("weather"));
            o.put("maxTemperature", w.s("maxTempe"));
            o.put("minTemperature", w.s("minTempe"));
            final Integer sold = store.sold(storeCd, p.s("productCd"), d);
            final BigDecimal delivered = store.ordered(storeCd, p.s("productCd"), d);
            o.put("totalSaleCount", num(sold));
            o.put("supplyQuantity", d.isBefore(Dates.today())
                    ? String.valueOf(delivered.signum() > 0 ? delivered.intValue() : sold == null ? 0 : sold) : "");
            final Row plan = store.salePlan(storeCd, p.s("productCd"), d);
            o.put("sellingPrice", num(store.price(storeCd, p, d)));
            o.put("saleInfo", plan == null ? "" : plan.s("saleInfo"));
            list.add(o);
        }
    }

    /**
     * FA0801: the sale plan lines of a week (master calendar term year and week) or a day. With an
     * area and no store, one row per store of the area (of one plan when a plan code is given);
     * otherwise the lines of one store. Twenty rows a page.
     */
    private Reply saleInfo(Call c) {
        final Row s = c.first();
        final List<LocalDate> term = term(s);
        final List<String> storeCds = new ArrayList<String>();
        if (!blank(s.s("areaCd")) && blank(s.s("storeCd"))) {
            for (Row st : store.stores.values()) {
                if (st.s("areaCd").equals(s.s("areaCd"))) {
                    storeCds.add(st.s("storeCd"));
                }
            }
        } else {
            storeCds.add(blank(s.s("storeCd")) ? c.store() : s.s("storeCd").trim());
        }
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (String storeCd : storeCds) {
            for (Row sp : store.salePlans) {
                final Row p = store.product(sp.s("productCd"));
                if (p == null || !Store.inStore(sp, storeCd) || !match(s.s("salePlanCd"), sp.s("salePlanCd"))
                        || !match(s.s("majorDivision"), p.s("majorDivision"))
                        || Store.planEnd(sp).isBefore(term.get(0))
                        || Store.planStart(sp).isAfter(term.get(term.size() - 1))) {
                    continue;
                }
                int sold = 0;
                BigDecimal supplied = BigDecimal.ZERO;
                for (LocalDate d = Store.planStart(sp); !d.isAfter(Store.planEnd(sp)); d = d.plusDays(1)) {
                    final Integer n = store.sold(storeCd, p.s("productCd"), d);
                    sold += n == null ? 0 : n;
                    supplied = supplied.add(store.ordered(storeCd, p.s("productCd"), d));
                }
                final Row r = p.copy().with("storeCd", storeCd).with("salePlanCd", sp.s("salePlanCd"))
                        .with("salePlan", sp.s("salePlanName")).with("salePrice", sp.s("salePrice"))
                        .with("term", Store.planStart(sp).format(MD) + "～" + Store.planEnd(sp).format(MD))
                        .with("totalSaleCount", sold).with("supplyQuantity", num(supplied))
                        .with("markUp", Store.markUp(sp.n("salePrice"), p.n("cost")));
                rows.add(r.json(SALE_INFO));
            }
        }
        return Reply.page("SaleInfoResponseBean", rows, s.s("targetPageNo"), 20);
    }

    /** The days of a SaleInfoSearchBean: termDate, else the calendar week, else this week. */
    private List<LocalDate> term(Row s) {
        final LocalDate day = Dates.parse(s.s("termDate"));
        if (day != null) {
            return List.of(day);
        }
        final List<LocalDate> days = new ArrayList<LocalDate>();
        for (Row r : master.query("SELECT * FROM master_data WHERE list_id='LIST_COOP_CALENDAR' AND value_2=?"
                + " AND value_3=? ORDER BY key_id", s.s("termYear"), s.s("termWeek"))) {
            if (Dates.parse(r.s("keyId")) != null) {
                days.add(Dates.parse(r.s("keyId")));
            }
        }
        if (days.isEmpty()) {
            final LocalDate monday = Dates.today().minusDays(Dates.today().getDayOfWeek().getValue() - 1);
            days.addAll(days(monday, 7));
        }
        return days;
    }
}
