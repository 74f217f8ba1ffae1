/*
 * Static string helpers that keep no state. They cover number formatting (trimming decimals,
 * thousands separators, a yen suffix), and recognising and splitting 13-character codes that start
 * with 02, 25 or 20. They also rewrite JAN-style codes into a zero-padded 13-digit form, test for
 * blank or zero values, fill $$REPLACE$$ placeholders, join lines and build runs of spaces.
 * addCommaYen builds on addComma, nonPCodeToSearchCd first checks isNonPCode, and
 * addZeroBeforeJanPos runs jan2pos before padding.
 */
package com.zalnetor.eoseob.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * Stringにまつわるユーティリティ。
 */
public class OriginalStringUtils
{

    /**
     * プライベートコンストラクタ
     */
    private OriginalStringUtils()
    {
        //処理なし
    }

    /**
     * 指定の文字列について、小数点以下を最大2桁とし、末尾の不要なゼロを除いて返す。
     * 数値でない文字列はそのまま返される。
     *
     * @param strBefore           変更対象文字列
     * @return String 変更後文字列が返される。
     */
    public static String trimDecimalPointZero(String strBefore)
    {
        // Starting from the input means null, blank and non-numeric text all come back unchanged,
        // including through the early return in the catch.
        String strAfter = strBefore;
        if (!StringUtils.isBlank(strBefore)) {
            // Pattern 0.## keeps at least one integer digit and at most two fraction digits,
            // dropping trailing zeros, and DecimalFormat rounds HALF_EVEN by default: "12.3456"
            // gives "12.35", "12.3400" gives "12.34" and "3.00" gives "3".
            NumberFormat nf = new DecimalFormat("0.##");
            BigDecimal bc;

            try {
                // BigDecimal parses the text exactly, so precision is not lost before formatting;
                // it rejects surrounding whitespace, so " 1.5" is returned as is.
                bc = new BigDecimal(strBefore);
            } catch (NumberFormatException nfe) {
                //数値でない場合、処理は発生しない。
                return strAfter;
            }

            strAfter = nf.format(bc);
        }
        return strAfter;
    }

    /**
     * 指定の文字列についてカンマ区切りの文字列に変更して文字列を返す。
     *
     * @param strBefore           変更対象文字列
     * @return String 変更後文字列が返される。
     */
    public static String addComma(String strBefore)
    {
        // As in trimDecimalPointZero, null, blank and non-numeric input are returned unchanged.
        String strAfter = strBefore;
        if (!StringUtils.isBlank(strBefore)) {
            // Groups the integer part by threes and keeps up to two fraction digits: "1234567.891"
            // becomes "1,234,567.89" and "1000.50" becomes "1,000.5".
            DecimalFormat df = new DecimalFormat("#,###.##");

            try {
                // Parsing goes through double, so digits beyond double precision can be lost;
                // Double.parseDouble also accepts leading and trailing whitespace.
                strAfter = df.format(Double.parseDouble(strBefore));
            } catch (NumberFormatException nfe) {
                //数値でない場合、処理は発生しない。
                //例外をスローさせずそのまま返す。
            }
        }
        return strAfter;
    }

    /**
     * 指定の文字列についてカンマ区切りの文字列に変更して、最後に「円」文字列付与し、
     * 文字列を返す。
     *
     * @param strBefore           変更対象文字列
     * @return String 変更後文字列が返される。
     */
    public static String addCommaYen(String strBefore)
    {
        // The suffix is added to whatever addComma returns: "1500" gives "1,500円", non-numeric
        // text is suffixed unchanged, and null gives "null円" through string concatenation.
        return addComma(strBefore) + "円";
    }

    /**
     * pコード(タバコ)か否かを返す。
     * <p/>
     * 13桁の文字列で、接頭辞が「02」「25」「20」のいずれかであることを確認する。
     *
     * @param argSrvCd 判定対象文字列
     * @return boolean true:pコード、false:該当せず
     */
    public static boolean isNonPCode(String argSrvCd)
    {
        // True only for a 13-character string starting with 02, 25 or 20; the remaining characters
        // are not checked to be digits.
        boolean isUpcTobaco = false;

        //空チェック、桁数判定
        if (!StringUtils.isBlank(argSrvCd) && argSrvCd.length() == 13) {
            if (argSrvCd.startsWith("02") ||
                    argSrvCd.startsWith("25") ||
                    argSrvCd.startsWith("20")) {
                isUpcTobaco = true;
            }
        }
        return isUpcTobaco;
    }

    /**
     * pコードを引数に渡し、SrvCdとpos表記された文字列を分離して配列で返す。
     * <p/>
     * argSrvCdがpコードでない場合、[0]にargSrvCdそのまま、[1]にnullセットした配列が返される。
     * pコードの場合、[0]に変換後のSrvCd、[1]にpos表記商品単価をセットした配列が返される。
     *
     * @param argSrvCd 判定対象文字列
     * @return  String[0]:SrvCd
     *                  [1]:pos表記文字列(商品単価)
     */
    public static String[] nonPCodeToSearchCd(String argSrvCd)
    {
        // The result always has two slots, the search code and the price digits.
        String[] getSrvCdAndPosPrice = new String[2];

        // Input that fails isNonPCode, including null, passes through in slot 0 with a null price.
        if (!isNonPCode(argSrvCd)) {
            getSrvCdAndPosPrice[0] = argSrvCd;
            getSrvCdAndPosPrice[1] = null;
            return getSrvCdAndPosPrice;
        }

        //先頭7桁の取り出し
        String getSrvCd = argSrvCd.substring(0, 7);
        //チェックデジット抜き出し
        String checkDigit = argSrvCd.substring(12, 13);
        // Both branches rebuild a 13-character code from the first seven characters:
        // "0212345678901" gives {"0212345000000", "7890"}, taken from the ninth to twelfth
        // characters with the eighth dropped, while "2012345678901" gives {"2012345000001",
        // "67890"}, taken from the eighth to twelfth with the final check digit kept at the end.
        String posPrice = null;

        //pコード⇒pos表記への変換
        if (argSrvCd.startsWith("02")) {
            //[先頭7桁]+[000000]、単価は9～12桁目
            getSrvCd += "000000";
            posPrice = argSrvCd.substring(8, 12);
        } else if (argSrvCd.startsWith("25") || argSrvCd.startsWith("20")) {
            //[先頭7桁]+[00000]+[チェックデジット]、単価は8～12桁目
            getSrvCd += "00000" + checkDigit;
            posPrice = argSrvCd.substring(7, 12);
        }

        getSrvCdAndPosPrice[0] = getSrvCd;
        getSrvCdAndPosPrice[1] = posPrice;
        return getSrvCdAndPosPrice;
    }

    /**
     * 指定の文字列について7桁のタバコJANコードか否かを返す。
     * 桁数が7で、先頭2文字列が「02」である。
     *
     * @param argSrvCd 変更対象文字列
     * @return boolean true:7桁JANコード、false:該当しない
     */
    public static boolean is7DigitsTabacoJANCode(String argSrvCd)
    {
        // Only the length and the 02 prefix are checked, so a seven-character string such as
        // "02ABCDE" also returns true.
        if (!StringUtils.isBlank(argSrvCd) && argSrvCd.length() == 7) {
            if (argSrvCd.startsWith("02")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 指定のJANコ－ドについて、POS形式に変換し、13桁になるよう先頭に0を加算する。
     *
     * @param strBefore           変更対象JANコード
     * @return String 0加算済JANコードが返される。
     */
    public static String addZeroBeforeJanPos(String strBefore)
    {
        // Blank input is returned unchanged without going through jan2pos or the number parse.
        String strAfter = strBefore;
        if (!StringUtils.isBlank(strBefore)) {

            strAfter = jan2pos(strAfter);

            DecimalFormat df = new DecimalFormat("0000000000000");
            // Parsing to long and formatting with thirteen zeros left-pads shorter codes, so
            // "12345678" becomes "0000012345678", while a longer numeric code keeps its own
            // length; non-digits, or more digits than a long holds, throw NumberFormatException to
            // the caller.
            strAfter = df.format(Long.parseLong(strAfter));
        }
        return strAfter;
    }

    /**
     * 文字列について、JAN POS形式に変換する。
     *
     * @param strBefore           変更対象文字列(JAN)
     * @return String 変換済文字列(JAN)
     */
    public static String jan2pos(String strBefore)
    {
        // Stays null unless a prefix rule matches; strBefore must not be null, since the length
        // check below dereferences it.
        String strAfter = null;

        // Codes shorter than nine characters skip all rules; every rule yields 13 characters,
        // either eight kept plus five zeros or nine kept plus four.
        if (strBefore.length() >= 9) {
            String prefix = strBefore.substring(0, 4);

            if (prefix.equals("4910")) {
                // For example "4910234567890" gives "4910234500000", while "4910012345678" falls
                // to the nine-character branch and gives "4910012340000"; prefix 4915 also keeps
                // nine, so "4915123456789" gives "4915123450000".
                if (strBefore.substring(0, 5).equals("49102") ||
                        strBefore.substring(0, 5).equals("49103") ||
                        strBefore.substring(0, 5).equals("49104") ||
                        strBefore.substring(0, 5).equals("49105")
                        ) {
                
                    // 49102～49105: 前8桁以降を0埋め
                    strAfter = strBefore.substring(0, 8) + "00000";
                
                } else if (strBefore.substring(0, 5).equals("49100") ||
                        strBefore.substring(0, 5).equals("49101") ||
                        strBefore.substring(0, 5).equals("49106") ||
                        strBefore.substring(0, 5).equals("49108")) {
                    // 49100, 49101, 49106, 49108: 前9桁以降を0埋め
                    strAfter = strBefore.substring(0, 9) + "0000";
                } else {
                    // その他の4910: 前9桁以降を0埋め
                    strAfter = strBefore.substring(0, 9) + "0000";
                }

            } else if (prefix.equals("4915")) {
                // 4915: 前9桁以降を0埋め
                strAfter = strBefore.substring(0, 9) + "0000";
            }
        }
        // Any other prefix, or a short code, falls back to the input unchanged.
        if (strAfter == null) {
            strAfter = strBefore;
        }

        return strAfter;
    }

    /**
     * 指定の文字列について、ブランクでもゼロでもないか否か返す。
     *
     * @param strValue 判定対象文字列
     * @return boolean true:「0」でも空白でもない。
     *                 false:上記以外
     */
    public static boolean isNotBlankNotZero(String strValue)
    {
        // Only the exact text "0" counts as zero, so "00" and "0.0" return true; blank here means
        // null, empty or whitespace only.
        return (StringUtils.isNotBlank(strValue) && !"0".equals(strValue));
    }

    /**
     * 指定の文字列について、空もしくはゼロか否か返す。
     *
     * @param strValue 判定対象文字列
     * @return boolean true:「0」もしくは空である。
     *                 false:上記以外
     */
    public static boolean isEmptyOrZero(String strValue)
    {
        // This uses isEmpty rather than isBlank, so whitespace-only text such as " " returns false
        // here and also false from isNotBlankNotZero; the two methods are not exact opposites.
        return (StringUtils.isEmpty(strValue) || "0".equals(strValue));
    }

    /**
     * 指定の文字列が数値(float)として解釈できるか否か返す。
     *
     * @param strValue 判定対象文字列
     * @return boolean true:Float.parseFloatで解釈できる。
     *                 false:上記以外(「.」「-」のみの入力など)
     */
    public static boolean isParsableFloat(String strValue)
    {
        // Float.parseFloat also accepts forms such as "1e3", "NaN", "Infinity" and surrounding
        // whitespace, so these return true; strValue must not be null, as parseFloat then throws
        // NullPointerException, which this catch does not handle.
        try {
            Float.parseFloat(strValue);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * メッセージの$$REPLACE$$部分を好きなメッセージに置換える。
     * 
     * @param pMessage 置換前のメッセージ
     * @param pReplaceList 置換するメッセージ
     * @return 置換済みメッセージ
     */
    public static String getReplaceMessage(String pMessage, String[] pReplaceList)
    {
        // Placeholders are filled in array order, each element replacing the first remaining
        // $$REPLACE$$: "A $$REPLACE$$ B $$REPLACE$$" with {"x", ""} gives "A x B null"; surplus
        // placeholders stay in the text, surplus elements change nothing, and pReplaceList must
        // not be null.
        String message = pMessage;
        for (String dataReplace : pReplaceList) {
            if (pReplaceList.length != 0) {
                if (StringUtils.isNotEmpty(dataReplace)) {
                    // quoteReplacement makes $ and \ in the value literal instead of group
                    // references or escapes.
                    message = message.replaceFirst("\\$\\$REPLACE\\$\\$",
                            Matcher.quoteReplacement(dataReplace));
                } else {
                    // A null or empty element still consumes one placeholder, inserting the text
                    // null, so later values keep their positions.
                    message = message.replaceFirst("\\$\\$REPLACE\\$\\$",
                            "null");
                }
            } else {
                if (StringUtils.isNotEmpty(dataReplace)) {
                    message = message.replaceAll("\\$\\$REPLACE\\$\\$",
                            Matcher.quoteReplacement(dataReplace));
                } else {
                    message = message.replaceAll("\\$\\$REPLACE\\$\\$",
                            "null");
                }
            }
        }
        return message;
    }

    /**
     * StringBuilderに改行コード＋追加文字列をセットする。
     * 但しStringBuilderの初期値が空であれば改行コードを付加しない。
     *
     * @param strBuffer StringBuilder:元文字列
     * @param addLine 追加文字列
     * @return StringBuilder:具体は前述の通り。
     */
    public static StringBuilder appendNewLineCode(StringBuilder strBuffer,
            String addLine)
    {
        // The separator is skipped only while the builder is empty, so appending "a" then "b" to a
        // new builder gives "a\nb"; the builder passed in is itself changed and returned.
        if (strBuffer.length() != 0) {
            strBuffer.append("\n");
        }
        return strBuffer.append(addLine);
    }
    
    /**
     * 文字列について、nullまたは空文字であった場合に変更する。
     * @param data 監視文字列
     * @param initial nullまたは空文字の場合に適用する文字列
     * @return dataがnullまたは空文字であればinitial、それ以外はdata
     */
    public static String nullif(String data, String initial) {
        String ret;
        // Only null and the empty string fall back to initial; whitespace-only data is returned as
        // is.
        if(data != null && data.length() > 0) {
            ret = data;
        } else {
            ret = initial;
        }
        return ret;
    }
    
    /**
     * 指定数の半角スペースを生成する。
     * @param value スペース数。0以下の場合はnullを返す。
     * @return 半角スペース文字列
     */
    public static String space(int value) {
        // A count of zero or less gives null rather than an empty string.
        String ret = null;
        if(value > 0) {
            StringBuffer buf = new StringBuffer();
            for(int i = 0; i < value; i++) {
                buf.append(' ');
            }
            ret = buf.toString();
        }
        return ret;
    }

    /**
     * 指定数の全角スペースを生成する。
     * @param value スペース数。0以下の場合はnullを返す。
     * @return 全角スペース文字列
     */
    public static String zenkakuSpace(int value) {
        String ret = null;
        if(value > 0) {
            StringBuffer buf = new StringBuffer();
            for(int i = 0; i < value; i++) {
                // Appends the full-width space U+3000 once per count, so 3 yields three such
                // characters; zero or less returns null, as in space.
                buf.append("　");
            }
            ret = buf.toString();
        }
        return ret;

    }
    
}
