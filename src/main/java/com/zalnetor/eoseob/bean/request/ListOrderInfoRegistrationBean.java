package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 一覧発注情報登録Bean
 * 
 */
public class ListOrderInfoRegistrationBean {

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
        // This class is the element type of the list in ListOrderProductInfoRegistrationBean. It
        // does not implement IRequestBean.
        return deliveryDate;
    }

    /**
     * 納品日の設定
     * 
     * @param deliveryDate
     *            納品日
     */
    public void setDeliveryDate(String deliveryDate) {
        // The date is stored as text with no format check. Null and empty strings are accepted.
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
     * 発注ＩＤの取得
     * 
     * @return 発注ＩＤ
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 発注数の設定
     * 
     * @param orderCount
     *            発注数
     */
    public void setOrderCount(String orderCount) {
        // The count is stored as given, and nothing here checks that it is a number.
        this.orderCount = orderCount;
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
