// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Shared helpers of the function handlers. */
abstract class Handlers {

    /** Result-false warning the screens show without logging out (number 1020 and up). */
    static final String WARN_NOT_FOUND = "MSG_W_1020";
    static final String WARN_INVALID = "MSG_W_1021";
    static final String WARN_NOT_ALLOWED = "MSG_W_1022";

    final StandInServer server;
    final Store store;
    final Master master;

    Handlers(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.master = server.master;
    }

    /** Registers this group's function ids with the server. */
    abstract void register();

    /** A number as the app reads it: plain, without trailing zeros after the point. */
    static String num(BigDecimal n) {
        return n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString();
    }

    static String num(Integer n) {
        return n == null ? "" : String.valueOf(n);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether a filter value matches: blank filters match everything. */
    static boolean match(String filter, String value) {
        return blank(filter) || filter.trim().equals(value);
    }

    /** The product of an element bean: by its code (product or JAN/POS code), else its productCd / janPosCd. */
    Row product(Row bean) {
        final Row p = store.product(bean.s("code"));
        return p != null ? p : store.product(bean.s("productCd"), bean.s("janPosCd"));
    }

    /** Days from first for count days. */
    static List<LocalDate> days(LocalDate first, int count) {
        final List<LocalDate> list = new ArrayList<LocalDate>();
        for (int i = 0; i < count; i++) {
            list.add(first.plusDays(i));
        }
        return list;
    }

    /** Whether a count is a number (the app sends decimal strings such as "12" or "1.5"). */
    static boolean isNumber(String s) {
        try {
            new BigDecimal(s.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
