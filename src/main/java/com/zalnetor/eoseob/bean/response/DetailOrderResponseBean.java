/*
 * Carries the order detail for one product: identity fields, ordering schedule and quantity
 * fields, and a list of per-row order entries held as DetailOrderInfoResponseBean objects. Every
 * scalar value is a String stored and returned unchanged, with no parsing or validation, and each
 * field is null until its setter runs. Implementing the empty IResponseBean interface lets this
 * bean be passed wherever that type is expected.
 */
package com.zalnetor.eoseob.bean.response;

import java.util.List;

/**
 * 発注詳細のレスポンス情報を格納したBean.
 */
public class DetailOrderResponseBean implements IResponseBean {
    /**
     * 商品CD.
     */
    private String productCd;

    /**
     * JANPOSCD.
     */
    private String janPosCd;

    /**
     * 商品名.
     */
    private String productName;

    /**
     * 規格.
     */
    private String standard;

    /**
     * 納品予定日配送方法.
     */
    private String deliverySchedule;

    /**
     * 発注締日.
     */
    private String orderLimitDate;

    /**
     * 1箱の数.
     */
    private String quantityPerCarton;

    /**
     * 1発注の数.
     */

    private String pcsPerOrder;

    /**
     * 対応付け検索種別.
     */
    private String productSearchType;

    /**
     * 削除フラグ.
     */
    private String deleteFlag;

    /**
     * 取扱終了日.
     */
    private String handlingEndDate;

    /**
     * 発注情報
     */
    private List<DetailOrderInfoResponseBean> detailOrderInfoResponseList;

    /**
     * Returns the product code exactly as set, or null if it was never set.
     */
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

    /**
     * Carton quantity is text, and an empty or non-numeric value is accepted, so any arithmetic on
     * it needs parsing elsewhere.
     */
    public String getQuantityPerCarton() {
        return quantityPerCarton;
    }

    public void setQuantityPerCarton(String quantityPerCarton) {
        this.quantityPerCarton = quantityPerCarton;
    }

    public String getPcsPerOrder() {
        return pcsPerOrder;
    }

    /**
     * Pieces per order is kept apart from the carton quantity, and nothing here relates the two
     * values.
     */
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

    /**
     * The end date is text in whatever format the setter received.
     */
    public void setHandlingEndDate(String handlingEndDate) {
        this.handlingEndDate = handlingEndDate;
    }

    /**
     * Returns the list object itself, not a copy, so changes made through it are visible to every
     * holder of this bean.
     */
    public List<DetailOrderInfoResponseBean> getDetailOrderInfoResponseList() {
        return detailOrderInfoResponseList;
    }

    /**
     * Stores the caller's list reference without copying it, and null is accepted.
     */
    public void setDetailOrderInfoResponseList(List<DetailOrderInfoResponseBean> detailOrderInfoResponseList) {
        this.detailOrderInfoResponseList = detailOrderInfoResponseList;
    }
}
