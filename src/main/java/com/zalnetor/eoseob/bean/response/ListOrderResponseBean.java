package com.zalnetor.eoseob.bean.response;

import java.util.List;

/**
 * 発注一覧のレスポンス情報を格納したBean.
 */
public class ListOrderResponseBean implements IResponseBean {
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
    private List<ListOrderInfoResponseBean> listOrderInfoResponseList;

    /**
     * 商品CDを取得します。
     * @return 商品CD
     */
    public String getProductCd() {
        // These are the same product fields as in DetailOrderResponseBean, without
        // productSearchType. All are text and null until set.
        return productCd;
    }

    /**
     * 商品CDを設定します。
     * @param productCd 商品CD
     */
    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }

    /**
     * JANPOSCDを取得します。
     * @return JANPOSCD
     */
    public String getJanPosCd() {
        return janPosCd;
    }

    /**
     * JANPOSCDを設定します。
     * @param janPosCd JANPOSCD
     */
    public void setJanPosCd(String janPosCd) {
        this.janPosCd = janPosCd;
    }

    /**
     * 商品名を取得します。
     * @return 商品名
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 商品名を設定します。
     * @param productName 商品名
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 規格を取得します。
     * @return 規格
     */
    public String getStandard() {
        return standard;
    }

    /**
     * 規格を設定します。
     * @param standard 規格
     */
    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * 納品予定日配送方法を取得します。
     * @return 納品予定日配送方法
     */
    public String getDeliverySchedule() {
        return deliverySchedule;
    }

    /**
     * 納品予定日配送方法を設定します。
     * @param deliverySchedule 納品予定日配送方法
     */
    public void setDeliverySchedule(String deliverySchedule) {
        this.deliverySchedule = deliverySchedule;
    }

    /**
     * 発注締日を取得します。
     * @return 発注締日
     */
    public String getOrderLimitDate() {
        return orderLimitDate;
    }

    /**
     * 発注締日を設定します。
     * @param orderLimitDate 発注締日
     */
    public void setOrderLimitDate(String orderLimitDate) {
        this.orderLimitDate = orderLimitDate;
    }

    /**
     * 1箱の数を取得します。
     * @return 1箱の数
     */
    public String getQuantityPerCarton() {
        return quantityPerCarton;
    }

    /**
     * 1箱の数を設定します。
     * @param quantityPerCarton 1箱の数
     */
    public void setQuantityPerCarton(String quantityPerCarton) {
        this.quantityPerCarton = quantityPerCarton;
    }

    /**
     * 1発注の数を取得します。
     * @return 1発注の数
     */
    public String getPcsPerOrder() {
        return pcsPerOrder;
    }

    /**
     * 1発注の数を設定します。
     * @param pcsPerOrder 1発注の数
     */
    public void setPcsPerOrder(String pcsPerOrder) {
        this.pcsPerOrder = pcsPerOrder;
    }

    /**
     * 削除フラグを取得します。
     * @return 削除フラグ
     */
    public String getDeleteFlag() {
        // deleteFlag is stored as any string. This bean does not filter or hide anything by its
        // value.
        return deleteFlag;
    }

    /**
     * 削除フラグを設定します。
     * @param deleteFlag 削除フラグ
     */
    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * 取扱終了日を取得します。
     * @return 取扱終了日
     */
    public String getHandlingEndDate() {
        return handlingEndDate;
    }

    /**
     * 取扱終了日を設定します。
     * @param handlingEndDate 取扱終了日
     */
    public void setHandlingEndDate(String handlingEndDate) {
        this.handlingEndDate = handlingEndDate;
    }

    /**
     * 発注情報一覧を取得します。
     * @return 発注情報一覧
     */
    public List<ListOrderInfoResponseBean> getListOrderInfoResponseList() {
        // This returns the stored list itself, not a copy, so edits through it change this bean.
        // It is null if never set.
        return listOrderInfoResponseList;
    }

    /**
     * 発注情報一覧を設定します。
     * @param listOrderInfoResponseList 発注情報一覧
     */
    public void setListOrderInfoResponseList(List<ListOrderInfoResponseBean> listOrderInfoResponseList) {
        // The caller's list is kept by reference, so later changes to it are visible here. Empty
        // and null lists are accepted.
        this.listOrderInfoResponseList = listOrderInfoResponseList;
    }
}
