package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 詳細発注情報登録Bean
 * 
 */
public class DetailOrderInfoRegistrationBean {

    /** 予定コード */
    private String salePlanCd;

    /** 発注ＩＤ */
    private String orderId;

    /** 発注数 */
    private String orderCount;

    /** 納品日 */
    private String deliveryDate;

    /**
     * 納品日の取得
     * 
     * @return 納品日
     */
    public String getDeliveryDate() {
        // Unlike most request beans, this class does not implement IRequestBean, so it cannot be
        // passed where that type is required. Every field is null until its setter runs.
        return deliveryDate;
    }

    /**
     * 納品日の設定
     * 
     * @param deliveryDate
     *            納品日
     */
    public void setDeliveryDate(String deliveryDate) {
        // The delivery date is kept as text with no date parsing or format check, so any string,
        // empty or null, is accepted.
        this.deliveryDate = deliveryDate;
    }

    /**
     * 発注数の取得
     * 
     * @return 発注数
     */
    public String getOrderCount() {
        return orderCount;
    }

    /**
     * 発注数の設定
     * 
     * @param orderCount
     *            発注数
     */
    public void setOrderCount(String orderCount) {
        // The count is held as a string, and nothing here checks that it is numeric or
        // non-negative.
        this.orderCount = orderCount;
    }

    /**
     * 発注IDの取得
     * 
     * @return 発注ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 発注IDの設定
     * 
     * @param orderId
     *            発注ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 予定コードの取得
     * 
     * @return 予定コード
     */
    public String getSalePlanCd() {
        return salePlanCd;
    }

    /**
     * 予定コードの設定
     * 
     * @param salePlanCd
     *            予定コード
     */
    public void setSalePlanCd(String salePlanCd) {
        this.salePlanCd = salePlanCd;
    }

}
