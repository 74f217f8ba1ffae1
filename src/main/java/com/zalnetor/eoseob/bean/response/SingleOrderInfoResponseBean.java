/*
 * Holds one entry of order figures as plain text: a delivery date, prices, counts, sale details,
 * flags, status, an order id and weather readings, each kept in its own String field with a
 * matching getter and setter. Nothing here parses, validates or converts values, so price, count
 * and temperature fields stay strings that callers must convert themselves. Instances are the
 * element type of the list held by SingleOrderResponseBean.
 */
package com.zalnetor.eoseob.bean.response;

/**
 * Unlike the other beans here, this class does not implement IResponseBean, so code typed to
 * accept IResponseBean cannot take it directly; in this document it appears only as the element
 * type of SingleOrderResponseBean's list.
 */
public class SingleOrderInfoResponseBean {
    /**
     * There is no constructor or default value, so every field stays null until its setter runs,
     * and a reader of a partly filled bean gets null rather than an empty string.
     */
    private String deliveryDate;
    private String orderPrice;
    private String orderCount;
    private String deliveryCount;
    private String totalSaleCount;
    private String stockCount;
    private String usualPrice;
    /**
     * saleInfo and salePrice are separate fields with no link in this class; setting one leaves
     * the other as it was, so keeping them consistent is up to the caller.
     */
    private String saleInfo;
    private String salePrice;
    /**
     * sendProductFlag, orderChangeFlag and orderLockFlag are Strings, not booleans; any text is
     * accepted and no allowed values are checked here.
     */
    private String sendProductFlag;
    private String buyerOrderCount;
    /**
     * The parent SingleOrderResponseBean has its own orderId; the two are set separately and
     * nothing here makes them agree.
     */
    private String orderId;
    private String attribute;
    private String orderChangeFlag;
    private String orderLockFlag;
    private String orderStatus;
    private String salePlanCd;
    /**
     * weather, minTemperature and maxTemperature are text with no check that the minimum is below
     * the maximum; compare them only after parsing, because as strings "10" sorts before "9".
     */
    private String weather;
    private String minTemperature;
    private String maxTemperature;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * Each setter stores the reference passed, including null, with no trimming or copying, and
     * the matching getter returns that same value.
     */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public String getTotalSaleCount() {
        return totalSaleCount;
    }

    public void setTotalSaleCount(String totalSaleCount) {
        this.totalSaleCount = totalSaleCount;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public String getUsualPrice() {
        return usualPrice;
    }

    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }

    public String getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSendProductFlag() {
        return sendProductFlag;
    }

    public void setSendProductFlag(String sendProductFlag) {
        this.sendProductFlag = sendProductFlag;
    }

    public String getBuyerOrderCount() {
        return buyerOrderCount;
    }

    public void setBuyerOrderCount(String buyerOrderCount) {
        this.buyerOrderCount = buyerOrderCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getOrderChangeFlag() {
        return orderChangeFlag;
    }

    public void setOrderChangeFlag(String orderChangeFlag) {
        this.orderChangeFlag = orderChangeFlag;
    }

    public String getOrderLockFlag() {
        return orderLockFlag;
    }

    public void setOrderLockFlag(String orderLockFlag) {
        this.orderLockFlag = orderLockFlag;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSalePlanCd() {
        return salePlanCd;
    }

    public void setSalePlanCd(String salePlanCd) {
        this.salePlanCd = salePlanCd;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }
}
