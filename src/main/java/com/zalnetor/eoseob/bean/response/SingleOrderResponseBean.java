/*
 * Describes one product in an order response: product identity and name, schedule and limit dates,
 * classification and packing figures, a delete flag, a handling end date, and a list of
 * SingleOrderInfoResponseBean entries holding the per-entry order figures. Every scalar value is a
 * String kept without parsing, and the class implements IResponseBean. The list is stored and
 * returned by reference, so the bean and whoever set it share one list object.
 */
package com.zalnetor.eoseob.bean.response;

import java.util.List;

public class SingleOrderResponseBean implements IResponseBean{
    private String productCd;
    private String janPosCd;
    private String productName;
    private String standard;
    /**
     * This orderId and the orderId inside each list entry are independent fields; nothing links
     * them, so a caller that needs them equal must set both.
     */
    private String orderId;
    private String deliverySchedule;
    private String orderLimitDate;
    private String orderSectionCd;
    private String orderClassification1;
    private String orderClassification2;
    /**
     * quantityPerCarton and pcsPerOrder are text; arithmetic on them needs parsing by the caller,
     * and Integer.parseInt throws NumberFormatException on null or non-numeric input.
     */
    private String quantityPerCarton;
    private String pcsPerOrder;
    private String productSearchType;
    /**
     * deleteFlag is a String, not a boolean, and no set of allowed values is enforced here.
     */
    private String deleteFlag;
    private String handlingEndDate;
    /**
     * Starts null until set; the getter does not substitute an empty list, so code iterating the
     * result must check for null first.
     */
    private List<SingleOrderInfoResponseBean> singleOrderInfoResponseList;

    public String getProductCd() {
        return productCd;
    }

    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }

    public String getJanPosCd() {
        return janPosCd;
    }

    public void setJanPosCd(String janPosCd) {
        this.janPosCd = janPosCd;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliverySchedule() {
        return deliverySchedule;
    }

    public void setDeliverySchedule(String deliverySchedule) {
        this.deliverySchedule = deliverySchedule;
    }

    public String getOrderLimitDate() {
        return orderLimitDate;
    }

    public void setOrderLimitDate(String orderLimitDate) {
        this.orderLimitDate = orderLimitDate;
    }

    public String getOrderSectionCd() {
        return orderSectionCd;
    }

    public void setOrderSectionCd(String orderSectionCd) {
        this.orderSectionCd = orderSectionCd;
    }

    public String getOrderClassification1() {
        return orderClassification1;
    }

    public void setOrderClassification1(String orderClassification1) {
        this.orderClassification1 = orderClassification1;
    }

    public String getOrderClassification2() {
        return orderClassification2;
    }

    public void setOrderClassification2(String orderClassification2) {
        this.orderClassification2 = orderClassification2;
    }

    public String getQuantityPerCarton() {
        return quantityPerCarton;
    }

    public void setQuantityPerCarton(String quantityPerCarton) {
        this.quantityPerCarton = quantityPerCarton;
    }

    public String getPcsPerOrder() {
        return pcsPerOrder;
    }

    public void setPcsPerOrder(String pcsPerOrder) {
        this.pcsPerOrder = pcsPerOrder;
    }

    public String getProductSearchType() {
        return productSearchType;
    }

    public void setProductSearchType(String productSearchType) {
        this.productSearchType = productSearchType;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getHandlingEndDate() {
        return handlingEndDate;
    }

    public void setHandlingEndDate(String handlingEndDate) {
        this.handlingEndDate = handlingEndDate;
    }

    public List<SingleOrderInfoResponseBean> getSingleOrderInfoResponseList() {
        return singleOrderInfoResponseList;
    }

    /**
     * The reference is kept as given, not copied, so later changes the caller makes to that list
     * show through getSingleOrderInfoResponseList, and passing null clears it.
     */
    public void setSingleOrderInfoResponseList(List<SingleOrderInfoResponseBean> singleOrderInfoResponseList) {
        this.singleOrderInfoResponseList = singleOrderInfoResponseList;
    }
}
