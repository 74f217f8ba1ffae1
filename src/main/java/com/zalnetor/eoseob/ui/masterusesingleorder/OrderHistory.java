/*
 * Holds the single-order screen's five order-history views and fills them either all with "-" or
 * from one ProductMasterData record, where a blank source value also shows as "-".
 */
package com.zalnetor.eoseob.ui.masterusesingleorder;

import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dto.ProductMasterData;
import com.zalnetor.eoseob.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

public class OrderHistory {

    public TextView past1OrderDate;
    public TextView past1OrderCount;
    public TextView past2OrderDate;
    public TextView past2OrderCount;
    //前日の在庫数
    public TextView previousDayStockCount;

    public OrderHistory(MasterUseSingleOrderActivity activity) {
        past1OrderDate = (TextView) activity.findViewById(R.id.masteruse_single_order_past1_orderdate);
        past1OrderCount = (TextView) activity.findViewById(R.id.masteruse_single_order_past1_ordercount);
        past2OrderDate = (TextView) activity.findViewById(R.id.masteruse_single_order_past2_orderdate);
        past2OrderCount = (TextView) activity.findViewById(R.id.masteruse_single_order_past2_ordercount);
        previousDayStockCount = (TextView) activity.findViewById(R.id.masteruse_single_order_previousday_stockcount);
    }

    /**
     * Resets every history view, the stock count included, to a hyphen.
     */
    public void setOrderHistoryAllHyphen() {
        past1OrderDate.setText("-");
        past1OrderCount.setText("-");
        past2OrderDate.setText("-");
        past2OrderCount.setText("-");
        previousDayStockCount.setText("-");
    }

    /**
     * 発注履歴をまとめてセット
     *
     * @param pmd 商品マスタデータ
     */
    public void setOrderHistoryAllText(ProductMasterData pmd) {

        String past1OD = "-";
        String past1OC = "-";
        String past2OD = "-";
        String past2OC = "-";
        String stockCount = "-";

        // A past order is shown only when its date is non-blank; its count is then copied as is,
        // even if blank, while a blank date leaves both date and count as "-". Dates pass through
        // DateUtils for display.
        if (StringUtils.isNotBlank(pmd.getPast1OrderDate())) {
            past1OD = DateUtils.requestStringDatestringTostring(pmd.getPast1OrderDate());
            past1OC = pmd.getPast1OrderCount();
        }

        if (StringUtils.isNotBlank(pmd.getPast2OrderDate())) {
            past2OD = DateUtils.requestStringDatestringTostring(pmd.getPast2OrderDate());
            past2OC = pmd.getPast2OrderCount();
        }

        // The stock count does not depend on any order date; with no past orders and stock "12",
        // four hyphens and 12 are shown.
        if (StringUtils.isNotBlank(pmd.getStockCount())) {
            stockCount = pmd.getStockCount();
        }

        past1OrderDate.setText(past1OD);
        past1OrderCount.setText(past1OC);
        past2OrderDate.setText(past2OD);
        past2OrderCount.setText(past2OC);
        previousDayStockCount.setText(stockCount);
    }


}
