package com.zalnetor.eoseob.bean.request;

/**
 * 
 * 発注ステータス照会削除Bean
 * 
 */
public class StatusCheckDeleteBean implements IRequestBean {

    /** 発注ＩＤ */
    private String orderId;

    /** 処理日付 */
    private String processDate;

    /**
     * 発注ＩＤの取得
     * 
     * @return 発注ＩＤ
     */
    public String getOrderId() {
        // This class has the same two fields as StatusCheckRegistrationBean but is a separate
        // type, so neither can be used in place of the other.
        return orderId;
    }

    /**
     * 発注ＩＤの設定
     * 
     * @param orderId
     *            発注ＩＤ
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 処理日付の取得
     * 
     * @return 処理日付
     */
    public String getProcessDate() {
        // The process date is stored as text, unchanged.
        return processDate;
    }

    /**
     * 処理日付の設定
     * 
     * @param processDate
     *            処理日付
     */
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }
}
