// Stand-in for the order server: not part of the app, used by tests and local runs only.
package com.zalnetor.eoseob.standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** Date helpers in the wire formats (dates yyyyMMdd, year-months yyyyMM). */
final class Dates {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    private Dates() {
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String ymd(LocalDate d) {
        return d.format(YMD);
    }

    static String todayYmd() {
        return ymd(today());
    }

    /** Parses yyyyMMdd (also yyyy/MM/dd); null for blank or bad text. */
    static LocalDate parse(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        try {
            return LocalDate.parse(s.trim().replace("/", ""), YMD);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Parses s, or gives the fallback when s is not a date. */
    static LocalDate parse(String s, LocalDate fallback) {
        final LocalDate d = parse(s);
        return d == null ? fallback : d;
    }

    /** The first day of a yyyyMM year-month; null for bad text. */
    static LocalDate month(String ym) {
        return ym == null || ym.trim().length() != 6 ? null : parse(ym.trim() + "01");
    }
}
