// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * Orders and the status check: FA0401/FA0402 single order, FA0411 order from the product
 * master, FA0501/FA0502 detail order, FA0601/FA0602 list order, FA0901 error check, FA1001
 * status search, FA1002 status change, FA1004 delete, FA1003/FA1005 prints.
 * <p>
 * An order is one record of type "1" per store, product, section, classifications, plan and
 * delivery date. It is registered with status "1" (saved); FA1002 fixes it as "2" (ordered).
 * Price cards, discards and stock reports are registered as "2" (master LIST_ORDER_STATUS).
 * Delivery dates must be after today; the default delivery date is today plus the lead days of
 * classification 2 (master LIST_CLASSIFICATION2 value_3, at least 1), and ordering is open up to
 * today plus 10 days (a week past the window's base for classification 1 "04").
 */
final class OrderHandlers extends Handlers {

    static final String[] SINGLE_INFO = {"deliveryDate", "orderPrice", "orderCount", "deliveryCount",
        "totalSaleCount", "stockCount", "usualPrice", "saleInfo", "salePrice", "sendProductFlag",
        "buyerOrderCount", "orderId", "attribute", "orderChangeFlag", "orderLockFlag", "orderStatus",
        "salePlanCd", "weather", "minTemperature", "maxTemperature"};
    static final String[] DETAIL_INFO = {"deliveryDate", "orderCount", "deliveryCount", "totalSaleCount",
        "customerCount", "usualPrice", "usualPriceCount", "saleInfo", "saleInfoName", "salePrice", "saleCount",
        "discountCount", "disposalCount", "stockCount", "weather", "minTempe", "maxTempe", "sendProductFlag",
        "buyerOrderCount", "orderId", "cost", "orderChangeFlag", "orderLockFlag", "orderStatus", "salePlanCd"};
    static final String[] LIST_INFO = {"deliveryDate", "orderCount", "deliveryCount", "totalSaleCount", "cost",
        "usualPrice", "saleInfo", "salePrice", "sendProductFlag", "buyerOrderCount", "orderId",
        "orderChangeFlag", "orderLockFlag", "orderStatus"};
    static final String[] STATUS = {"productCd", "janPosCd", "productName", "majorDivision", "standard", "count",
        "orderPrice", "orderDate", "deliveryDate", "inputDate", "registerDate", "updateDate", "orderStatus",
        "inputUserId", "orderUserId", "orderId", "type", "partnerStoreCd", "errorComment", "orderSectionCd",
        "orderClassification1", "orderClassification2", "cost", "usualPrice", "sendProductFlag",
        "buyerOrderCount", "saleInfo", "salePrice", "quantityPerCarton", "pcsPerOrder", "markUp", "salePlanCd",
        "markUpDownNo", "productSearchType", "orderClassificationNo", "difference", "closingTime",
        "closingTimeStr"};
    /** Stock report kinds that stay deletable after they are fixed. */
    static final List<String> DELETABLE_FIXED = Arrays.asList("211", "221", "212", "214", "222", "224");

    OrderHandlers(StandInServer server) {
        super(server);
    }

    @Override
    void register() {
        server.on("FA0402", this::singleSearch);
        server.on("FA0401", this::singleOrder);
        server.on("FA0411", this::masterUseOrder);
        server.on("FA0502", this::detailSearch);
        server.on("FA0501", this::detailOrder);
        server.on("FA0602", this::listSearch);
        server.on("FA0601", this::listOrder);
        server.on("FA1001", this::statusSearch);
        server.on("FA0901", this::errorSearch);
        server.on("FA1002", this::statusChange);
        server.on("FA1004", this::delete);
        server.on("FA1003", this::print);
        server.on("FA1005", this::print);
    }

    // ---- order rules ----

    /** Lead days of a classification 2 (at least 1). */
    int leadDays(String classification2) {
        final Row r = master.row("LIST_CLASSIFICATION2", classification2);
        try {
            return Math.max(1, Integer.parseInt(r.s("v3").trim()));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** Order key of one product for one delivery date. */
    static final class Key {
        final String storeCd;
        final String sectionCd;
        final String classification1;
        final String classification2;
        final String salePlanCd;

        Key(String storeCd, Row bean) {
            this.storeCd = storeCd;
            sectionCd = bean.s("sectionCd");
            classification1 = bean.s("classification1");
            classification2 = bean.s("classification2");
            salePlanCd = bean.s("salePlanCd").trim();
        }

        boolean matches(Row order, String productCd, String deliveryDate) {
            return "1".equals(order.s("type")) && order.s("storeCd").equals(storeCd)
                    && order.s("productCd").equals(productCd) && order.s("deliveryDate").equals(deliveryDate)
                    && order.s("orderSectionCd").equals(sectionCd)
                    && order.s("orderClassification1").equals(classification1)
                    && order.s("orderClassification2").equals(classification2)
                    && order.s("salePlanCd").equals(salePlanCd);
        }
    }

    Row findOrder(Key key, String productCd, String deliveryDate) {
        for (Row r : store.records) {
            if (key.matches(r, productCd, deliveryDate)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Registers, changes or (blank count) removes one order. Returns null, or the reason it was
     * refused.
     */
    String order(Key key, Row p, String deliveryDate, String count, String orderId, String userId) {
        if (p == null) {
            return "商品が見つかりません。";
        }
        if (!p.s("sectionCd").equals(key.sectionCd)) {
            return p.s("productName") + "は対象外部門の商品です。";
        }
        final LocalDate delivery = Dates.parse(deliveryDate);
        if (delivery == null) {
            return "納品日が正しくありません。";
        }
        Row existing = blank(orderId) ? null : store.record("1", orderId);
        if (existing == null || !existing.s("storeCd").equals(key.storeCd)) {
            existing = findOrder(key, p.s("productCd"), Dates.ymd(delivery));
        }
        if (existing != null && !"1".equals(existing.s("orderStatus"))) {
            return p.s("productName") + "(" + Dates.ymd(delivery) + ")は発注確定済みのため変更できません。";
        }
        if (blank(count)) {
            if (existing != null) {
                store.records.remove(existing);
            }
            return null;
        }
        if (!isNumber(count) || new BigDecimal(count.trim()).signum() < 0) {
            return "発注数が正しくありません。(" + count + ")";
        }
        if (!delivery.isAfter(Dates.today())) {
            return "納品日(" + Dates.ymd(delivery) + ")は本日より後の日付を指定してください。";
        }
        if ("9".equals(p.s("deleteFlag"))) {
            return p.s("productName") + "は削除商品のため発注できません。";
        }
        if (("07".equals(key.classification2) || "08".equals(key.classification2))
                && planLine(key.storeCd, p, key.salePlanCd) == null) {
            return "企画番号" + key.salePlanCd + "に" + p.s("productName") + "はありません。";
        }
        final String today = Dates.todayYmd();
        if (existing == null) {
            final Row c2 = master.row("LIST_CLASSIFICATION2", key.classification2);
            existing = new Row().with("orderId", store.nextId()).with("type", "1").with("storeCd", key.storeCd)
                    .with("orderSectionCd", key.sectionCd).with("orderClassification1", key.classification1)
                    .with("orderClassification2", key.classification2)
                    .with("orderClassificationNo", c2 == null ? "" : c2.s("v2"))
                    .with("productCd", p.s("productCd")).with("janPosCd", p.s("janPosCd"))
                    .with("salePlanCd", key.salePlanCd).with("deliveryDate", Dates.ymd(delivery))
                    .with("orderDate", today).with("inputDate", today).with("registerDate", today)
                    .with("inputUserId", userId).with("orderStatus", "1");
            store.records.add(existing);
        }
        existing.with("count", num(new BigDecimal(count.trim()))).with("orderUserId", userId)
                .with("updateDate", today);
        return null;
    }

    /** The sale plan line of a plan for a product at a store, or null. */
    Row planLine(String storeCd, Row p, String salePlanCd) {
        for (Row sp : store.salePlans) {
            if (sp.s("salePlanCd").equals(salePlanCd.trim()) && sp.s("productCd").equals(p.s("productCd"))
                    && Store.inStore(sp, storeCd)) {
                return sp;
            }
        }
        return null;
    }

    /** Everything the order screens show for one product and delivery date (each screen keeps its keys). */
    ObjectNode day(String storeCd, Row p, Key key, LocalDate d) {
        final ObjectNode o = JsonNodeFactory.instance.objectNode();
        final String date = Dates.ymd(d);
        final LocalDate today = Dates.today();
        final Row order = findOrder(key, p.s("productCd"), date);
        final Row plan = store.salePlan(storeCd, p.s("productCd"), d);
        final Integer sold = store.sold(storeCd, p.s("productCd"), d);
        o.put("deliveryDate", date);
        o.put("orderId", order == null ? "" : order.s("orderId"));
        o.put("orderCount", order == null ? "" : order.s("count"));
        o.put("orderStatus", order == null ? "" : order.s("orderStatus"));
        o.put("salePlanCd", order != null ? order.s("salePlanCd") : plan != null ? plan.s("salePlanCd") : "");
        final BigDecimal delivered = store.ordered(storeCd, p.s("productCd"), d);
        o.put("deliveryCount", d.isAfter(today) || delivered.signum() == 0 ? "" : num(delivered));
        o.put("totalSaleCount", num(sold));
        o.put("usualPriceCount", plan == null ? num(sold) : "");
        o.put("saleCount", plan != null ? num(sold) : "");
        o.put("customerCount", num(store.customers(storeCd, d)));
        o.put("stockCount", d.equals(today) ? num(store.stock(storeCd, p.s("productCd"))) : "");
        o.put("cost", p.s("cost"));
        o.put("orderPrice", p.s("cost"));
        o.put("usualPrice", p.s("usualPrice"));
        o.put("saleInfo", plan == null ? "" : plan.s("saleInfo"));
        o.put("saleInfoName", plan == null ? "" : plan.s("salePlanName"));
        o.put("salePrice", plan == null ? "" : plan.s("salePrice"));
        o.put("discountCount", "");
        BigDecimal disposal = BigDecimal.ZERO;
        for (Row r : store.records(r -> "4".equals(r.s("type")) && r.s("storeCd").equals(storeCd)
                && r.s("productCd").equals(p.s("productCd")) && r.s("orderDate").equals(date))) {
            disposal = disposal.add(r.n("count"));
        }
        o.put("disposalCount", disposal.signum() == 0 ? "" : num(disposal));
        o.put("sendProductFlag", "0");
        o.put("buyerOrderCount", "");
        o.put("attribute", "");
        // Past and today's deliveries are closed; a fixed order can no longer be changed.
        o.put("orderLockFlag", d.isAfter(today) ? "" : "*");
        o.put("orderChangeFlag", order != null && !"1".equals(order.s("orderStatus")) ? "9" : "1");
        final Row w = store.weather(store.areaOf(storeCd), d);
        o.put("weather", w.s("weather"));
        o.put("maxTempe", w.s("maxTempe"));
        o.put("minTempe", w.s("minTempe"));
        o.put("maxTemperature", w.s("maxTempe"));
        o.put("minTemperature", w.s("minTempe"));
        return o;
    }

    /** Product fields shared by the order screens' replies. */
    ObjectNode head(Row p, String deliverySchedule, String orderLimitDate) {
        final ObjectNode o = p.json("productCd", "janPosCd", "productName", "standard", "quantityPerCarton",
                "pcsPerOrder", "deleteFlag");
        o.put("handlingEndDate", Store.handlingEnd(p));
        o.put("deliverySchedule", deliverySchedule);
        o.put("orderLimitDate", orderLimitDate);
        return o;
    }

    static String searchType(String code) {
        return code != null && code.trim().length() == 7 && !code.startsWith("02") ? "0" : "1";
    }

    /** Whether a product can be ordered under a section (and, for plan orders, under the plan). */
    boolean applicable(String storeCd, Row p, Row bean) {
        if (!p.s("sectionCd").equals(bean.s("sectionCd"))) {
            return false;
        }
        final String c2 = bean.s("classification2");
        return !("07".equals(c2) || "08".equals(c2)) || planLine(storeCd, p, bean.s("salePlanCd")) != null;
    }

    // ---- single order ----

    /** FA0402: the product with 22 days of orders, sales and weather around the order date. */
    private Reply singleSearch(Call c) {
        final Row s = c.first();
        final Row p = product(s);
        if (p == null) {
            return Reply.data("SingleOrderResponseBean", List.of()).message(WARN_NOT_FOUND, "該当データがありません。");
        }
        final LocalDate orderDate = Dates.parse(s.s("orderDate"), Dates.today());
        final Key key = new Key(c.store(), s);
        final boolean ok = applicable(c.store(), p, s);
        final ObjectNode o = head(p, ok ? Dates.ymd(orderDate.plusDays(leadDays(key.classification2))) : "",
                Dates.ymd(orderDate.plusDays(10)));
        o.put("productSearchType", searchType(s.s("code")));
        o.put("orderId", "");
        o.put("orderSectionCd", key.sectionCd);
        o.put("orderClassification1", key.classification1);
        o.put("orderClassification2", key.classification2);
        final ArrayNode list = o.putArray("singleOrderInfoResponseList");
        for (LocalDate d : days(orderDate.minusDays(14), 22)) {
            list.add(day(c.store(), p, key, d).retain(SINGLE_INFO));
        }
        return Reply.data("SingleOrderResponseBean", List.of(o));
    }

    /** FA0401: one order of the single-order screen. */
    private Reply singleOrder(Call c) {
        final Row s = c.first();
        final String refused = order(new Key(c.store(), s), store.product(s.s("productCd"), s.s("janPosCd")),
                s.s("deliveryDate"), s.s("orderCount"), s.s("orderId"), c.user());
        return refused == null ? Reply.ok() : Reply.refuse(WARN_INVALID, refused);
    }

    /**
     * FA0411: one order saved on the terminal from the product master. Refused orders are kept
     * for the error check (FA0901) and answered with registrationResult false.
     */
    private Reply masterUseOrder(Call c) {
        final Row s = c.first();
        final Row p = store.product(s.s("code"));
        final String user = blank(s.s("userId")) ? c.user() : s.s("userId");
        final String refused = order(new Key(c.store(), s), p, s.s("deliveryDate"), s.s("orderCount"),
                s.s("orderId"), user);
        final ObjectNode o = JsonNodeFactory.instance.objectNode();
        o.put("registrationResult", refused == null);
        o.put("message", refused == null ? "" : refused);
        if (refused == null) {
            final Row order = findOrder(new Key(c.store(), s), p.s("productCd"),
                    Dates.ymd(Dates.parse(s.s("deliveryDate"))));
            o.put("orderId", order == null ? "" : order.s("orderId"));
        } else {
            o.put("orderId", s.s("orderId"));
            store.memos.add(new Row().with("kind", "orderError").with("storeCd", c.store()).with("userId", user)
                    .with("orderSectionCd", s.s("sectionCd")).with("registerDate", Dates.todayYmd())
                    .with("productCd", p == null ? s.s("code") : p.s("productCd"))
                    .with("janPosCd", p == null ? "" : p.s("janPosCd"))
                    .with("productName", p == null ? "" : p.s("productName")).with("errorComment", refused));
        }
        return Reply.data("MasterUseSingleOrderResponseBean", List.of(o));
    }

    // ---- detail order ----

    /** FA0502: the product with 22 days from 14 days before the base date, at the target store. */
    private Reply detailSearch(Call c) {
        final Row s = c.first();
        final Row p = product(s);
        if (p == null) {
            return Reply.data("DetailOrderResponseBean", List.of()).message(WARN_NOT_FOUND, "該当データがありません。");
        }
        final String storeCd = blank(s.s("targetStoreCd")) ? c.store() : s.s("targetStoreCd").trim();
        final LocalDate base = Dates.parse(s.s("baseDate"), Dates.today());
        final LocalDate today = Dates.today();
        final Key key = new Key(storeCd, s);
        final ObjectNode o = head(p, applicable(storeCd, p, s) ? Dates.ymd(today.plusDays(leadDays(key.classification2)))
                : "", Dates.ymd("04".equals(key.classification1) ? base.plusDays(7) : today.plusDays(10)));
        o.put("productSearchType", searchType(s.s("code")));
        final ArrayNode list = o.putArray("detailOrderInfoResponseList");
        for (LocalDate d : days(base.minusDays(14), 22)) {
            list.add(day(storeCd, p, key, d).retain(DETAIL_INFO));
        }
        return Reply.data("DetailOrderResponseBean", List.of(o));
    }

    /** FA0501: the orders of one product by delivery date (blank counts remove an order). */
    private Reply detailOrder(Call c) {
        final JsonNode bean = c.nodes().isEmpty() ? JsonNodeFactory.instance.objectNode() : c.nodes().get(0);
        final Row s = Row.of(bean);
        final Row p = store.product(s.s("productCd"), s.s("janPosCd"));
        final List<String> refused = new ArrayList<String>();
        for (Row i : Call.list(bean, "detailOrderInfoRegistrationList")) {
            final Key key = new Key(c.store(), s.copy().with("salePlanCd", i.s("salePlanCd")));
            final String r = order(key, p, i.s("deliveryDate"), i.s("orderCount"), i.s("orderId"), c.user());
            if (r != null) {
                refused.add(r);
            }
        }
        return refused.isEmpty() ? Reply.ok() : Reply.refuse(WARN_INVALID, String.join("\n", refused));
    }

    // ---- list order ----

    /** FA0602: the section's products (filtered by division, face and plan), 20 a page, 11 days each. */
    private Reply listSearch(Call c) {
        final Row s = c.first();
        final String storeCd = blank(s.s("targetStoreCd")) ? c.store() : s.s("targetStoreCd").trim();
        final LocalDate base = Dates.parse(s.s("baseDate"), Dates.today());
        final LocalDate today = Dates.today();
        final Key key = new Key(storeCd, s);
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (Row p : store.products(p -> p.s("sectionCd").equals(s.s("sectionCd"))
                && match(s.s("majorDivision"), p.s("majorDivision")) && match(s.s("middleDivision"), p.s("middleDivision"))
                && match(s.s("minorDivision"), p.s("minorDivision")) && match(s.s("face"), p.s("face"))
                && (blank(s.s("salePlanCd")) || planLine(storeCd, p, s.s("salePlanCd")) != null))) {
            final ObjectNode o = head(p, Dates.ymd(today.plusDays(leadDays(key.classification2))),
                    Dates.ymd("04".equals(key.classification1) ? base.plusDays(7) : today.plusDays(10)));
            final ArrayNode list = o.putArray("listOrderInfoResponseList");
            for (LocalDate d : days(base.minusDays(7), 11)) {
                list.add(day(storeCd, p, key, d).retain(LIST_INFO));
            }
            rows.add(o);
        }
        final Reply r = Reply.page("ListOrderResponseBean", rows, s.s("targetPageNo"), 20);
        if (rows.isEmpty()) {
            r.message(WARN_NOT_FOUND, "該当データがありません。");
        }
        return r;
    }

    /** FA0601: the edited cells of the list (checked first; nothing is saved when one is refused). */
    private Reply listOrder(Call c) {
        final JsonNode bean = c.nodes().isEmpty() ? JsonNodeFactory.instance.objectNode() : c.nodes().get(0);
        final Row s = Row.of(bean);
        final List<String> refused = new ArrayList<String>();
        final List<Runnable> apply = new ArrayList<Runnable>();
        for (JsonNode pi : bean.path("listOrderProductInfoRegistrationList")) {
            final Row pr = Row.of(pi);
            final Row p = store.product(pr.s("productCd"), pr.s("janPosCd"));
            for (Row i : Call.list(pi, "listOrderInfoRegistrationList")) {
                final Key key = new Key(c.store(), s.copy().with("salePlanCd", i.s("salePlanCd")));
                final String problem = check(p, key, i);
                if (problem != null) {
                    refused.add(problem);
                }
                apply.add(() -> order(key, p, i.s("deliveryDate"), i.s("orderCount"), i.s("orderId"), c.user()));
            }
        }
        if (!refused.isEmpty()) {
            return Reply.refuse(WARN_INVALID, String.join("\n", refused));
        }
        apply.forEach(Runnable::run);
        return Reply.ok();
    }

    /** Checks one list cell without changing anything (null when it can be saved). */
    private String check(Row p, Key key, Row cell) {
        if (p == null) {
            return "商品が見つかりません。";
        }
        if (blank(cell.s("orderCount"))) {
            return null;
        }
        final LocalDate d = Dates.parse(cell.s("deliveryDate"));
        if (d == null || !d.isAfter(Dates.today())) {
            return "納品日(" + cell.s("deliveryDate") + ")は本日より後の日付を指定してください。";
        }
        if (!isNumber(cell.s("orderCount"))) {
            return "発注数が正しくありません。(" + cell.s("orderCount") + ")";
        }
        final Row existing = findOrder(key, p.s("productCd"), Dates.ymd(d));
        if ("9".equals(p.s("deleteFlag")) || existing != null && !"1".equals(existing.s("orderStatus"))) {
            return p.s("productName") + "(" + Dates.ymd(d) + ")は発注できません。";
        }
        return null;
    }

    // ---- status check ----

    /** The record types a status-check kind lists. */
    static Predicate<Row> kind(String process) {
        switch (process) {
            case "6":
                return r -> "5".equals(r.s("type")) && "311".equals(r.s("process"));
            case "7":
                return r -> "5".equals(r.s("type")) && r.s("process").startsWith("21");
            case "8":
                return r -> "5".equals(r.s("type")) && r.s("process").startsWith("22");
            default:
                return r -> r.s("type").equals(process);
        }
    }

    /** The filter of a StatusCheckRequestBean at the caller's store. */
    Predicate<Row> filter(Call c, Row s) {
        final String dateKey;
        switch (s.s("searchDateType")) {
            case "0":
                dateKey = "orderDate";
                break;
            case "1":
                dateKey = "deliveryDate";
                break;
            case "2":
                dateKey = "inputDate";
                break;
            case "4":
                dateKey = "updateDate";
                break;
            default:
                dateKey = "registerDate";
        }
        final String userKey = "0".equals(s.s("searchUserIdType")) ? "orderUserId" : "inputUserId";
        final String from = blank(s.s("searchDateFrom")) ? "00000000" : s.s("searchDateFrom").trim();
        final String to = blank(s.s("searchDateTo")) ? "99999999" : s.s("searchDateTo").trim();
        return r -> r.s("storeCd").equals(c.store()) && match(s.s("searchSectionCd"), r.s("orderSectionCd"))
                && match(s.s("searchUserId"), r.s(userKey)) && match(s.s("orderStatus"), r.s("orderStatus"))
                && r.s(dateKey).compareTo(from) >= 0 && r.s(dateKey).compareTo(to) <= 0;
    }

    /** A record as a StatusCheckResponseBean. */
    ObjectNode status(Row r) {
        final Row p = store.product(r.s("productCd"), r.s("janPosCd"));
        final Row v = r.copy();
        if (p != null) {
            for (String k : new String[] {"productName", "standard", "majorDivision", "cost", "usualPrice",
                "quantityPerCarton", "pcsPerOrder"}) {
                v.putIfAbsent(k, p.s(k));
            }
            final LocalDate d = Dates.parse(r.s("deliveryDate"), Dates.parse(r.s("orderDate"), Dates.today()));
            final Row plan = store.salePlan(r.s("storeCd"), p.s("productCd"), d);
            final BigDecimal price = plan != null ? plan.n("salePrice") : v.n("usualPrice");
            v.putIfAbsent("saleInfo", plan == null ? "" : plan.s("saleInfo"));
            v.putIfAbsent("salePrice", plan == null ? "" : plan.s("salePrice"));
            v.putIfAbsent("markUp", Store.markUp(price, p.n("cost")));
            v.putIfAbsent("orderPrice", num(r.n("count").multiply("4".equals(r.s("type")) ? v.n("usualPrice")
                    : OrderHandlers.fresh(r.s("orderSectionCd")) ? p.n("cost") : price)));
        }
        v.putIfAbsent("productSearchType", "0");
        v.putIfAbsent("sendProductFlag", "0");
        v.put("type", r.s("pcType"));
        return v.json(STATUS);
    }

    /** Fresh sections 01-04 price orders at cost. */
    static boolean fresh(String sectionCd) {
        return Arrays.asList("01", "02", "03", "04").contains(sectionCd);
    }

    /** FA1001: registered records of the requested kind (process) at the caller's store. */
    private Reply statusSearch(Call c) {
        final Predicate<Row> f = filter(c, c.first());
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (Row r : store.records(kind(c.process).and(f))) {
            rows.add(status(r));
        }
        final Reply reply = Reply.data("StatusCheckResponseBean", rows);
        return rows.isEmpty() ? reply.message(WARN_NOT_FOUND, "該当データがありません。") : reply;
    }

    /** FA0901: orders refused by FA0411 at the caller's store, by registration date, section and user. */
    private Reply errorSearch(Call c) {
        final Row s = c.first();
        final String from = blank(s.s("searchDateFrom")) ? "00000000" : s.s("searchDateFrom").trim();
        final String to = blank(s.s("searchDateTo")) ? "99999999" : s.s("searchDateTo").trim();
        final List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (Row m : store.memos("orderError", m -> m.s("storeCd").equals(c.store())
                && match(s.s("searchSectionCd"), m.s("orderSectionCd")) && match(s.s("searchUserId"), m.s("userId"))
                && m.s("registerDate").compareTo(from) >= 0 && m.s("registerDate").compareTo(to) <= 0)) {
            rows.add(m.json("productCd", "janPosCd", "productName", "errorComment", "registerDate", "orderSectionCd"));
        }
        return Reply.data("StatusCheckResponseBean", rows);
    }

    /** FA1002: fixes the listed saved records ("1" becomes "2"). */
    private Reply statusChange(Call c) {
        final String today = Dates.todayYmd();
        for (Row s : c.data()) {
            for (Row r : store.records(r -> r.s("orderId").equals(s.s("orderId")) && r.s("storeCd").equals(c.store()))) {
                if ("1".equals(r.s("orderStatus"))) {
                    r.with("orderStatus", "2").with("updateDate", today);
                }
            }
        }
        return Reply.ok();
    }

    /** FA1004: deletes a saved record, or a fixed stock report of the kinds that allow it. */
    private Reply delete(Call c) {
        final String id = c.first().s("orderId");
        for (Row r : store.records(r -> r.s("orderId").equals(id) && r.s("storeCd").equals(c.store()))) {
            if ("1".equals(r.s("orderStatus"))
                    || "2".equals(r.s("orderStatus")) && DELETABLE_FIXED.contains(r.s("orderClassificationNo"))) {
                store.records.remove(r);
                return Reply.ok();
            }
            return Reply.refuse(WARN_NOT_ALLOWED, "確定済みのデータは削除できません。");
        }
        return Reply.refuse(WARN_NOT_FOUND, "該当データがありません。");
    }

    /** FA1003 / FA1005: print requests are recorded (the stand-in has no printer). */
    private Reply print(Call c) {
        server.print(c);
        return Reply.ok();
    }
}
