/*
 * Holds the single-order screen's sale views, the current sale name plus three slots of name,
 * start date and end date, and fills them from ProductMasterData or resets them. Slot values are
 * fetched by reflection, building getter names from a base name and the slot number, so the
 * record's getters must follow that naming. Blank values show as a hyphen.
 */
package com.zalnetor.eoseob.ui.masterusesingleorder;

import android.util.Log;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dto.ProductMasterData;
import com.zalnetor.eoseob.utils.DateUtils;

import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;

public class SaleInfo {

    public TextView todaySaleName = null;

    /**
     * Parallel arrays of three; index 0 to 2 holds slot 1 to 3, matching the getter suffix built
     * in getValue.
     */
    public TextView[] saleNames = null;
    public TextView[] saleStartDates = null;
    public TextView[] saleEndDates = null;

    private static final String DEFAULT_HYPHEN = "-";

    public SaleInfo(MasterUseSingleOrderActivity activity) {
        todaySaleName = (TextView) activity.findViewById(R.id.masteruse_single_order_today_sale);
        saleNames = new TextView[3];
        saleNames[0] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_name_1);
        saleNames[1] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_name_2);
        saleNames[2] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_name_3);

        saleStartDates = new TextView[3];
        saleStartDates[0] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_start_date_1);
        saleStartDates[1] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_start_date_2);
        saleStartDates[2] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_start_date_3);

        saleEndDates = new TextView[3];
        saleEndDates[0] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_finish_date_1);
        saleEndDates[1] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_finish_date_2);
        saleEndDates[2] = (TextView) activity.findViewById(R.id.masteruse_single_order_sale_finish_date_3);
    }

    public void setSaleInfoAllHyphen() {
        // The current sale name is cleared rather than set to a hyphen, unlike the slot views.
        todaySaleName.setText(null);

        saleNames[0].setText(DEFAULT_HYPHEN);
        saleNames[1].setText(DEFAULT_HYPHEN);
        saleNames[2].setText(DEFAULT_HYPHEN);

        saleStartDates[0].setText(DEFAULT_HYPHEN);
        saleStartDates[1].setText(DEFAULT_HYPHEN);
        saleStartDates[2].setText(DEFAULT_HYPHEN);

        saleEndDates[0].setText(DEFAULT_HYPHEN);
        saleEndDates[1].setText(DEFAULT_HYPHEN);
        saleEndDates[2].setText(DEFAULT_HYPHEN);
    }

    /**
     * セール履歴情報をまとめてセット
     *
     * @param pmd 商品マスタデータ
     */
    public void setSaleInfoAllText(ProductMasterData pmd) {
        String todaySaleNameStr = pmd.getTodaySaleName();
        if (StringUtils.isNotBlank(todaySaleNameStr)) {
            // A non-blank name is wrapped in 【 】 brackets; a blank one clears the view.
            todaySaleName.setText("【" + todaySaleNameStr + "】");
        } else {
            todaySaleName.setText(null);
        }

        // The bound 3 must match the array sizes set in the constructor.
        for (int i = 0; i < 3; i++) {
            String saleName = getValue(pmd, "getSaleName", i);
            if (StringUtils.isNotBlank(saleName)) {
                saleNames[i].setText(saleName);
            } else {
                saleNames[i].setText(DEFAULT_HYPHEN);
            }
            String saleStartYmd = getValue(pmd, "getSaleStartYmd", i);
            if (StringUtils.isNotBlank(saleStartYmd)) {
                // A six-digit yyMMdd value gets "20" prepended to form the eight-digit yyyyMMdd
                // the formatter is given; other lengths go in unchanged. The result is shown in
                // M月d日 form.
                if (saleStartYmd.length() == 6) {
                    saleStartYmd = "20" + saleStartYmd;
                }
                saleStartDates[i].setText(DateUtils.requestStringDatestringTostring(saleStartYmd, "yyyyMMdd", "M月d日"));
            } else {
                saleStartDates[i].setText(DEFAULT_HYPHEN);
            }
            String saleEndYmd = getValue(pmd, "getSaleEndYmd", i);
            if (StringUtils.isNotBlank(saleEndYmd)) {
                if (saleEndYmd.length() == 6) {
                    saleEndYmd = "20" + saleEndYmd;
                }
                saleEndDates[i].setText(DateUtils.requestStringDatestringTostring(saleEndYmd, "yyyyMMdd", "M月d日"));
            } else {
                saleEndDates[i].setText(DEFAULT_HYPHEN);
            }
        }
    }

    /**
     * プロパティ値取得
     *
     * @param pmd 商品マスタ
     * @param methedName メソッド名
     * @param idx インデクス
     *
     * @return プロパティ値
     */
    private String getValue(ProductMasterData pmd, String methedName, int idx) {
        String ret = null;
        try {
            // Appends idx + 1 to the base name, so "getSaleName" with idx 0 becomes getSaleName1,
            // and calls that public no-argument getter.
            Method method = pmd.getClass().getMethod(String.format("%s%d", methedName, idx + 1));
            Object value = method.invoke(pmd);
            if (value != null) {
                ret = (String) value;
            }
        } catch (Exception ex) {
            // Any failure, such as no matching getter or a non-String result, is only logged at
            // debug level and leaves null, which the caller shows as a hyphen.
            Log.d(null, null, ex);
        }
        return ret;
    }
}
