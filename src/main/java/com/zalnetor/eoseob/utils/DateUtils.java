/*
 * Static helpers that convert dates between the app's string layouts (yyyy/M/d, yyyy/MM/dd, M/d,
 * yyyyMMdd, yyyyMM, yyMMdd, yyyy-MM-dd) and java.util.Date, and compute days relative to today.
 * Each method builds its own SimpleDateFormat from the constants below, in the default locale and
 * time zone, so no formatter instance is shared between calls. Most parsing methods catch
 * ParseException and return null, some after printing the trace. Several helpers chain through
 * each other; for example, getOrderDateWeek calls stringToDate and then getJapaneseWeeks.
 */
package com.zalnetor.eoseob.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 日付ユーティリティークラス.
 *
 */
public class DateUtils {

    /** 送受信形式・表示形式"2013/12/3". **/
    private static final String DATE_FORMAT = "yyyy/M/d";
    /** 送受信形式・表示形式"2013/12/03". **/
    private static final String DEFAULT_DATE_FORMAT = "yyyy/MM/dd";

    /** 送受信形式・表示形式"12/3". **/
    private static final String DATE_FORMAT_MD = "M/d";
    /** 送受信形式・表示形式"20131203". **/
    private static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";
    /** 送受信形式・表示形式"201312". **/
    private static final String DATE_FORMAT_YYYYMM = "yyyyMM";
    /** 送受信形式・表示形式"131203". **/
    private static final String DATE_FORMAT_YYMMDD = "yyMMdd";

    /**
     * Date plus 24-hour time to the second, e.g. "2013/12/03 14:05:09"; only
     * dateToStringErrorFormat uses it.
     */
    private static final String ERROR_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    /** 送受信形式・表示形式"2013-12-03". **/
    private static final String SQLITE_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * インスタンス化禁止.
     */
    private DateUtils() {
    }

    /**
     * 現在日付文字列取得.
     *
     * @return 現在日付文字列(yyyy/MM/dd)
     */
    public static String getTodayString() {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        return sdf.format(new Date());
    }

    /**
     * 現在日付文字列取得(0トリム).
     * @return 現在日付文字列(yyyy/M/d)
     */
    public static String getTodayStringZeroTrim() {
        // Single-letter M and d drop leading zeros: December 3, 2013 gives "2013/12/3" here,
        // against "2013/12/03" from getTodayString.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(new Date());
    }

    /**
     * 現在日付文字列(yyyy-MM-dd)取得.
     * @return 現在日付文字列(yyyy-MM-dd)
     */
    public static String getTodayStringSQLiteFormat() {
        // The dash layout yyyy-MM-dd matches the date text form that SQLite's date functions use.
        SimpleDateFormat sdf = new SimpleDateFormat(SQLITE_DATE_FORMAT);
        return sdf.format(new Date());
    }

    /**
     * 本日＋指定日後の日付取得.
     *
     * @param date 指定日
     * @return 日付文字列
     */
    public static String getCalculationDate(int date) {
        // Calendar.add rolls over month and year boundaries and accepts negative counts: on
        // 2013/12/30, date 3 gives "2014/01/02" and date -1 gives "2013/12/29".
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, date);

        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);

        return sdf.format(cal.getTime());
    }
    /**
     * 本日＋指定日後の日付取得(0トリム).
     * @param date 指定日
     * @return yyyy/M/d 日付文字列
     */
    public static String getCalculationDateZeroTrim(int date) {
        // Same day arithmetic as getCalculationDate with zero-trimmed output, e.g. 3 days after
        // 2013/12/30 is "2014/1/2".
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, date);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        return sdf.format(cal.getTime());
    }

    /**
     * 本日＋指定日後の日付(yyyy-MM-dd)取得.
     * @param date 指定日
     * @return 日付文字列(yyyy-MM-dd)
     */
    public static String getCalculationDateSQLiteFormat(int date) {
        // Same day arithmetic with dash output, e.g. "2014-01-02".
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, date);

        SimpleDateFormat sdf = new SimpleDateFormat(SQLITE_DATE_FORMAT);

        return sdf.format(cal.getTime());
    }

    /**
     * 本日＋指定日後の日付取得.
     *
     * @param data 指定日
     * @return 日付文字列(yyyyMMdd)
     */
    public static String getCalculationDateNonSlash(int data) {
        // Same day arithmetic with compact output, e.g. 3 days after 2013/12/30 is "20140102".
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, data);

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        return sdf.format(cal.getTime());
    }

    /**
     * 来週水曜日の日付を取得.
     *
     * @return 日付
     */
    public static Date getNextWeekWednesday() {
        // Setting DAY_OF_WEEK moves to the Wednesday of the current calendar week, whose start
        // follows the default locale's first day of week, so it can land before or after today;
        // adding 7 then gives that weekday one week on, keeping the current time of day. Example:
        // with weeks starting Sunday, on Friday 2013/12/6 the set gives Wednesday 2013/12/4 and
        // the result is 2013/12/11.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        cal.add(Calendar.DATE, 7);

        return cal.getTime();
    }

    /**
     * 来週火曜日の日付を取得.
     *
     * @return 日付
     */
    public static Date getNextWeekTuesday() {
        // Anchors on the same Wednesday as getNextWeekWednesday but adds 6 rather than 7, giving
        // the Tuesday just before next week's Wednesday; on Friday 2013/12/6 with Sunday-start
        // weeks this is 2013/12/10.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        cal.add(Calendar.DATE, 6);

        return cal.getTime();
    }

    /**
     * 月始めの日付取得.
     *
     * @return 日付
     */
    public static Date getFirstOfTheMonthDate() {
        Calendar cal = Calendar.getInstance();
        // Re-setting year and month to their current values with day 1 and 00:00:00 yields the
        // first day of this month at midnight.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);

        return cal.getTime();
    }

    /**
     * 月初の日付取得(文字列用).
     * @return yyyy/MM/dd 日付文字列
     */
    public static String getFirstOfTheMonthString() {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        // Formats that first-of-month date, e.g. "2013/12/01" for any day in December 2013.
        return sdf.format(getFirstOfTheMonthDate());
    }

    /**
     * 現在日付取得(時刻なし).
     *
     * @return 現在日付
     */
    public static Date getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        Date today = null;
        try {
            // Formatting then parsing drops the time of day. The parse uses sdf, and on a
            // ParseException the trace is printed and null returned.
            today = sdf.parse(sdf.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * 現在日付文字列取得.
     *
     * @return 現在日付yyyyMMdd
     */
    public static String getTodayCoopFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        return sdf.format(new Date());
    }

    /**
     * 日付を文字列変換.
     *
     * @param date 日付
     * @return 日付文字列表現
     */
    public static String dateToString(Date date) {
        // Counterpart of stringToDate for the yyyy/MM/dd layout, e.g. "2013/12/03".
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * 日付を文字列変換(エラーログフォーマット).
     * @param date 日付
     * @return yyyy/MM/dd HH:mm:ss
     */
    public static String dateToStringErrorFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(ERROR_DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * 文字列を日付変換.
     *
     * @param dateString 日付文字列
     * @return 日付
     */
    public static Date stringToDate(String dateString) {
        // The yyyy/MM/dd pattern also accepts unpadded input such as "2013/12/3"; on a
        // ParseException the exception is swallowed and null is returned without any log output.
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * 日付から文字列化して日付変換.
     *
     * @param date 日付
     * @return 日付
     */
    public static Date dateToDate(Date date) {
        // Round-tripping through yyyy/MM/dd text truncates the Date to midnight of its day, as
        // getTodayDate does for now; a ParseException yields null silently.
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        Date result = null;
        try {
            result = sdf.parse(sdf.format(date));
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * 日付文字列を日付リクエストフォーマット文字列へ.
     *
     * @param dateString 日付文字列(yyyy/M/d)
     * @return リクエスト文字列(yyyyMMdd)
     */
    public static String stringToRequestStringDate(String dateString) {
        // Blank or null input returns null without parsing. The yyyy/M/d parse accepts padded and
        // unpadded forms, so "2013/12/3" and "2013/12/03" both become "20131203"; a parse failure
        // prints the trace and returns null.
        String retString = null;
        // 空文字チェック
        if (!StringUtils.isBlank(dateString)) {
            SimpleDateFormat dateForma = new SimpleDateFormat(DATE_FORMAT);
            SimpleDateFormat sDateForma = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
            try {
                retString = sDateForma.format(dateForma.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return retString;
    }

    /**
     *  リクエスト日付文字列を表示日付文字列変換.
     * @param dateString リクエスト日付文字列(yyyyMMdd)
     * @return 日付文字列(0トリム)(yyyy/M/d)
     */
    public static String requestStringDatestringTostring(String dateString) {
        // Reverse of stringToRequestStringDate: "20131203" becomes "2013/12/3"; blank input and
        // parse failures both return null.
        String retString = null;
        // 空文字チェック
        if (!StringUtils.isBlank(dateString)) {
            SimpleDateFormat dateForma = new SimpleDateFormat(DATE_FORMAT);
            SimpleDateFormat sDateForma = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
            try {
                retString = dateForma.format(sDateForma.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return retString;
    }

    /**
     *  リクエスト日付文字列を表示日付文字列変換.
     * @param dateString リクエスト日付文字列(sFormat)
     * @param sFormat 変換元フォーマット
     * @param dFormat 変換先フォーマット
     * @return 日付文字列(dFormat)
     */
    public static String requestStringDatestringTostring(String dateString, String sFormat, String dFormat) {
        // General form with caller-given patterns; for example sFormat "yyyyMMdd" and dFormat
        // "M/d" turn "20131203" into "12/3". Both patterns are compiled before the parse, so an
        // invalid pattern string throws IllegalArgumentException rather than returning null.
        String retString = null;
        // 空文字チェック
        if (!StringUtils.isBlank(dateString)) {
            SimpleDateFormat dateForma = new SimpleDateFormat(dFormat);
            SimpleDateFormat sDateForma = new SimpleDateFormat(sFormat);
            try {
                retString = dateForma.format(sDateForma.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return retString;
    }

    /**
     * リクエスト用文字列から日付変換.
     *
     * @param dateString yyyyMMdd
     * @return 日付
     */
    public static Date stringToRequestDate(String dateString) {
        // Unlike stringToRequestStringDate there is no blank check here; a parse failure prints
        // the trace and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * リクエスト用.
     *
     * @param date 日付
     * @return 文字列 yyyyMMdd
     */
    public static String dateToRequestDate(Date date) {
        // December 3, 2013 gives "20131203".
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        return sdf.format(date);
    }

    /**
     * 文字列変換.
     *
     * @param dateString 日付文字列(yyyyMMdd)
     * @return 日付文字列(yyyy/MM/dd)
     */
    public static String stringToAddSlash(String dateString) {
        // "20131203" becomes "2013/12/03" with padding kept; a parse failure prints the trace and
        // returns null.
        SimpleDateFormat dateForma = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        SimpleDateFormat sDateForma = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        String retString = null;
        try {
            retString = sDateForma.format(dateForma.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retString;
    }

    /**
     * 年月(yyyyMM)に指定の年数・月数を加算する.
     *
     * @param inDate 年月文字列(yyyyMM)
     * @param yearTerm 加算年数
     * @param monthTerm 加算月数
     * @return 年月文字列(yyyyMM)
     */
    public static String calculationDate(String inDate, int yearTerm, int monthTerm) {
        // Parsing yyyyMM sets the day to 1, so month arithmetic never clamps a month-end day;
        // years are added before months and month overflow carries into the year. Example:
        // "201311" with yearTerm 1 and monthTerm 3 goes to 2014/11 and then "201502"; negative
        // terms move backward.
        SimpleDateFormat parseForma = new SimpleDateFormat(DATE_FORMAT_YYYYMM);
        SimpleDateFormat formatForma = new SimpleDateFormat(DATE_FORMAT_YYYYMM);
        String retString = null;
        try {
            Date date = parseForma.parse(inDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.YEAR, yearTerm);
            cal.add(Calendar.MONTH, monthTerm);

            retString = formatForma.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retString;
    }

    /**
     * Year and month only, e.g. "201312" for any day of December 2013, the same layout
     * calculationDate reads and writes.
     */
    public static String getDateToYM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYYMM);
        return sdf.format(date);
    }

    /**
     * Zero-trimmed full date, e.g. "2013/12/3".
     */
    public static String getDateToYYYYMD(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * 曜日文字列取得.
     *
     * @param date 日付
     * @return 日付文字列
     */
    public static String getJapaneseWeeks(Date date) {

        // "EEE" with Locale.JAPANESE gives the one-character weekday, e.g. "火" for Tuesday
        // 2013/12/3.
        SimpleDateFormat weeks = new SimpleDateFormat("EEE", Locale.JAPANESE);
        return weeks.format(date);
    }

    /**
     * 曜日文字列取得.
     *
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 日付文字列
     */
    public static String getJapaneseWeeks(int year, int month, int day) {
        // Calendar.set takes a zero-based month, so (2013, 11, 3) means December 3, 2013 and
        // yields "火"; the time fields stay at the current time but do not affect the weekday.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        return getJapaneseWeeks(cal.getTime());
    }

    /**
     * 日付文字列から曜日付き日付取得.
     * @param datelytimeString 日付文字列(yyyy/MM/dd)
     * @return 曜日付き日付文字列
     */
    public static String getOrderDateWeek(String datelytimeString) {
        // nullチェック
        if (datelytimeString == null) {
            return null;
        } else {
            // For "2013/12/03" the result is "12/3 火"; the string is parsed through stringToDate,
            // so it must be in yyyy/MM/dd form.
            StringBuffer sb = new StringBuffer();
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_MD);
            Date date = DateUtils.stringToDate(datelytimeString);
            sb.append(sdf.format(date)).append(" ").append(DateUtils.getJapaneseWeeks(date));
            return sb.toString();
        }
    }

    /**
     * 日付から曜日付き日付取得.
     * @param date 日付
     * @return 曜日付き日付文字列
     */
    public static String getOrderDateWeek(Date date) {
        // nullチェック
        if (date == null) {
            return null;
        } else {
            // Same output form as the String overload, without a parse step; a null date returns
            // null.
            StringBuffer sb = new StringBuffer();
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_MD);

            sb.append(sdf.format(date)).append(" ").append(DateUtils.getJapaneseWeeks(date));
            return sb.toString();
        }
    }

    /**
     * 曜日付き日付取得.
     * @param date 日
     * @return 日付曜日
     */
    public static String getDateWeek(Date date) {
        // nullチェック
        if (date == null) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer();
            // Day of month only, e.g. "3 火" for December 3, 2013.
            SimpleDateFormat sdf = new SimpleDateFormat("d");

            sb.append(sdf.format(date)).append(" ").append(DateUtils.getJapaneseWeeks(date));
            return sb.toString();
        }
    }

    /**
     * Month and day without padding, e.g. "12/3".
     */
    public static String getStringMd(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_MD);
        return sdf.format(date);
    }

    /**
     * 日付をyyMMddに変換.
     *
     * @param date 日付
     * @return 日付文字(yyMMdd)
     */
    public static String getStringYyMMdd(Date date) {
        // Two-digit year: December 3, 2013 gives "131203".
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYMMDD);
        return sdf.format(date);
    }

    /**
     * 文字列をyyMMdd→yyyyMMddに変換する.
     *
     * @param dateString 日付文字列(yyMMdd)
     * @return リクエスト文字列(yyyyMMdd)
     */
    public static String stringYyMMddToYyyyMMdd(String dateString) {
        // SimpleDateFormat places a yy year in the window from 80 years before to 20 years after
        // now, so "131203" becomes "20131203"; a parse failure prints the trace and returns null.
        SimpleDateFormat dateForma = new SimpleDateFormat(DATE_FORMAT_YYMMDD);
        SimpleDateFormat sDateForma = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        String retString = null;
        try {
            retString = sDateForma.format(dateForma.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return retString;
    }

    /**
     * 日付文字列を指定フォーマットに変換する.
     *
     * @param dateStr 日付文字列(yyyyMMdd / yyyy/MM/dd / yyMMdd / yy/MM/dd)
     * @param format  フォーマット
     * @return フォーマット後日付文字列(format)
     */
    public static String string2format(String dateStr, String format) {
        Date date1 = null;

        // Patterns are tried in order, and each later one runs only while date1 is still null:
        // yyyyMMdd only for 8-character input, yyyy/MM/dd only when the first '/' is at index 4,
        // then yyMMdd, then yy/MM/dd. Example: "2013/12/03" skips the first, parses with the
        // second, and with format "yyyyMMdd" returns "20131203". Exceptions of any kind from each
        // attempt are swallowed.
        SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        SimpleDateFormat sdf2 = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        SimpleDateFormat sdf3 = new SimpleDateFormat(DATE_FORMAT_YYMMDD);
        SimpleDateFormat sdf4 = new SimpleDateFormat("yy/MM/dd");

        // パターン1
        try {
            date1 = StringUtils.length(dateStr) == 8 ? sdf1.parse(dateStr) : null;
        } catch (Exception e) {
        }
        if (date1 == null && StringUtils.indexOf(dateStr, '/') == 4) {
            // パターン2
            try {
                date1 = sdf2.parse(dateStr);
            } catch (Exception e) {
            }
        }
        if (date1 == null) {
            // パターン3
            try {
                date1 = sdf3.parse(dateStr);
            } catch (Exception e) {
            }
        }
        if (date1 == null) {
            // パターン4
            try {
                date1 = sdf4.parse(dateStr);
            } catch (Exception e) {
            }
        }

        SimpleDateFormat sdfo = new SimpleDateFormat(format);
        return sdfo.format(date1);
    }

}
