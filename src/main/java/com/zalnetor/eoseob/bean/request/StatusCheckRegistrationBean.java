package com.zalnetor.eoseob.bean.request;

/**
 * 
 * 発注ステータス照会登録Bean
 * 
 */
public class StatusCheckRegistrationBean implements IRequestBean {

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
        // This class shares its field set with StatusCheckDeleteBean, and changes to one class are
        // not reflected in the other.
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
        // The process date is text and stays null until set.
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
