package com.zalnetor.eoseob.bean.response;

/**
 * 発注一覧の発注情報.
 */
public class ListOrderInfoResponseBean {
    /**
     * 納品日.
     */
    private String deliveryDate;

    /**
     * 発注.
     */
    private String orderCount;

    /**
     * 配送内容.
     */
    private String deliveryCount;

    /**
     * 一括販売数量.
     */
    private String totalSaleCount;

    /**
     * 原価.
     */
    private String cost;

    /**
     * 通常価格.
     */
    private String usualPrice;

    /**
     * セール名称.
     */
    private String saleInfo;

    /**
     * セール価格.
     */
    private String salePrice;

    /**
     * 発注済みフラグ.
     */
    private String sendProductFlag;

    /**
     * 発注単位数.
     */
    private String buyerOrderCount;

    /**
     * 納品日を取得します。
     * @return 納品日
     */
    public String getDeliveryDate() {
        // Like DetailOrderInfoResponseBean, this class does not implement IResponseBean. It is
        // carried inside ListOrderResponseBean's listOrderInfoResponseList. All fields are Strings
        // and null until set.
        return deliveryDate;
    }

    /**
     * 納品日を設定します。
     * @param deliveryDate 納品日
     */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * 発注を取得します。
     * @return 発注
     */
    public String getOrderCount() {
        return orderCount;
    }

    /**
     * 発注を設定します。
     * @param orderCount 発注
     */
    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * 配送内容を取得します。
     * @return 配送内容
     */
    public String getDeliveryCount() {
        return deliveryCount;
    }

    /**
     * 配送内容を設定します。
     * @param deliveryCount 配送内容
     */
    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    /**
     * 一括販売数量を取得します。
     * @return 一括販売数量
     */
    public String getTotalSaleCount() {
        return totalSaleCount;
    }

    /**
     * 一括販売数量を設定します。
     * @param totalSaleCount 一括販売数量
     */
    public void setTotalSaleCount(String totalSaleCount) {
        this.totalSaleCount = totalSaleCount;
    }

    /**
     * 原価を取得します。
     * @return 原価
     */
    public String getCost() {
        // cost is held as text next to usualPrice and salePrice, and nothing here derives one from
        // another.
        return cost;
    }

    /**
     * 原価を設定します。
     * @param cost 原価
     */
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * 通常価格を取得します。
     * @return 通常価格
     */
    public String getUsualPrice() {
        return usualPrice;
    }

    /**
     * 通常価格を設定します。
     * @param usualPrice 通常価格
     */
    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }

    /**
     * セール名称を取得します。
     * @return セール名称
     */
    public String getSaleInfo() {
        // saleInfo is the only sale field here. There is no separate saleInfoName as in
        // DetailOrderInfoResponseBean.
        return saleInfo;
    }

    /**
     * セール名称を設定します。
     * @param saleInfo セール名称
     */
    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * セール価格を取得します。
     * @return セール価格
     */
    public String getSalePrice() {
        return salePrice;
    }

    /**
     * セール価格を設定します。
     * @param salePrice セール価格
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * 発注済みフラグを取得します。
     * @return 発注済みフラグ
     */
    public String getSendProductFlag() {
        return sendProductFlag;
    }

    /**
     * 発注済みフラグを設定します。
     * @param sendFlag 発注済みフラグ
     */
    public void setSendProductFlag(String sendFlag) {
        // The parameter is named sendFlag, but it sets sendProductFlag, which is the field the
        // getter returns.
        this.sendProductFlag = sendFlag;
    }

    /**
     * 発注単位数を取得します。
     * @return 発注単位数
     */
    public String getBuyerOrderCount() {
        return buyerOrderCount;
    }

    /**
     * 発注単位数を設定します。
     * @param buyerOrderCount 発注単位数
     */
    public void setBuyerOrderCount(String buyerOrderCount) {
        this.buyerOrderCount = buyerOrderCount;
    }

    /**
     * orderId, orderChangeFlag, orderLockFlag and orderStatus have the same names and types as in
     * DetailOrderInfoResponseBean.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 変更フラグ
     */
    private String orderChangeFlag;

    public String getOrderChangeFlag() {
        return orderChangeFlag;
    }

    public void setOrderChangeFlag(String orderChangeFlag) {
        this.orderChangeFlag = orderChangeFlag;
    }

    /**
     * ロックフラグ
     */
    private String orderLockFlag;

    public String getOrderLockFlag() {
        return orderLockFlag;
    }

    public void setOrderLockFlag(String orderLockFlag) {
        this.orderLockFlag = orderLockFlag;
    }

    /**
     * ステータス
     */
    private String orderStatus;


    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
