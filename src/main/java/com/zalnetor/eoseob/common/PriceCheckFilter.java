package com.zalnetor.eoseob.common;

import android.text.InputFilter;
import android.text.Spanned;

import org.apache.commons.lang3.StringUtils;

/**
 * Input filter that admits an edit to a price field only if the resulting text is a whole number
 * within a digit limit, optionally with a leading minus sign.
 */
public class PriceCheckFilter implements InputFilter {

    /**
     * isMinus admits negatives; isFiveDigit caps the number at five digits instead of six.
     */
    private boolean isMinus=false;
    private boolean isFiveDigit=false;

    public PriceCheckFilter(boolean isMinor,boolean isFive){
        isMinus = isMinor;
        isFiveDigit = isFive;
    }

    public PriceCheckFilter(){
        isMinus =false;
        isFiveDigit = false;    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder checkStr = new StringBuilder(dest.toString());

        // Builds the text as it would be after the edit: source goes in at dend, then the replaced
        // range dstart..dend is removed. For dest "120" with "2" selected (1..2) and source "5",
        // this gives "1250", then "150".
        checkStr.insert(dend,source);

        //置換・削除の場合は対象範囲を取り除いて判定する
        if (dend > dstart) {
            if (StringUtils.isNotEmpty(dest)) {
                checkStr = checkStr.replace(dstart, dend, "");
            }
        }

        // Returning source accepts the edit and "" rejects it. Zero is only "0", other numbers
        // must not start with 0, and the minus forms also accept "-" alone while typing. An empty
        // result matches no pattern, so an edit that would clear the field is rejected.
        if (isMinus){

            if (isFiveDigit){
                if (checkStr.toString().matches("^(([1-9]\\d{0,4})|0)$")
                 || checkStr.toString().matches("^((\\-\\d{0,5})|0)$")){
                    //0以上または0以下の処理
                    return source;

                } else {
                    return "";
                }
            } else {
                if (checkStr.toString().matches("^(([1-9]\\d{0,5})|0)$")
                 || checkStr.toString().matches("^((\\-\\d{0,6})|0)$")){
                    //0以上または0以下の処理
                    return source;

                } else {
                    return "";
                }
            }
        } else {
            if (isFiveDigit){
                if (checkStr.toString().matches("^(([1-9]\\d{0,4})|0)$")){
                    //0以上
                    return source;

                } else {
                    return "";
                }
            } else {
                if (checkStr.toString().matches("^(([1-9]\\d{0,5})|0)$")){
                    //0以上
                    return source;

                } else {
                    return "";
                }
            }
        }
    }

}
