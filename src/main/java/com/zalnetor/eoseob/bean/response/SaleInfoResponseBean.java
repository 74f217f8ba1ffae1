package com.zalnetor.eoseob.bean.response;

/**
 * セール情報のレスポンス情報を格納したBean.
 */
public class SaleInfoResponseBean implements IResponseBean {

    /**
     * 店舗CD.
     */
    private String storeCd;

    /**
     * ターム
     */
    private String term;

    /**
     * セール計画コード.
     */
    private String salePlanCd;

    /**
     * セール計画名.
     */
    private String salePlan;

    /**
     * 商品名.
     */
    private String productName;

    /**
     * 規格.
     */
    private String standard;

    /**
     * 商品CD.
     */
    private String productCd;

    /**
     * JANPOSCD.
     */
    private String janPosCd;

    /**
     * セール価格.
     */
    private String salePrice;

    /**
     * 原価.
     */
    private String cost;

    /**
     * 販売単位計
     */
    private String totalSaleCount;

    /**
     * 供給数
     */
    private String supplyQuantity;

    /**
     * mark up
     */
    private String markUp;

    /**
     * 店舗CDを取得します。
     * @return 店舗CD
     */
    public String getStoreCd() {
        // All fields, including salePrice, cost and markUp, are Strings and null until set.
        return storeCd;
    }

    /**
     * 店舗CDを設定します。
     * @param storeCd 店舗CD
     */
    public void setStoreCd(String storeCd) {
        this.storeCd = storeCd;
    }

    /**
     * タームを取得します。
     * @return ターム
     */
    public String getTerm() {
        return term;
    }

    /**
     * タームを設定します。
     * @param term ターム
     */
    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * セール計画コードを取得します。
     * @return セール計画コード
     */
    public String getSalePlanCd() {
        // salePlanCd holds the code and salePlan holds the name. Setting one leaves the other
        // unchanged.
        return salePlanCd;
    }

    /**
     * セール計画コードを設定します。
     * @param salePlanCd セール計画コード
     */
    public void setSalePlanCd(String salePlanCd) {
        this.salePlanCd = salePlanCd;
    }

    /**
     * セール計画名を取得します。
     * @return セール計画名
     */
    public String getSalePlan() {
        return salePlan;
    }

    /**
     * セール計画名を設定します。
     * @param salePlan セール計画名
     */
    public void setSalePlan(String salePlan) {
        this.salePlan = salePlan;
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
     * 商品CDを取得します。
     * @return 商品CD
     */
    public String getProductCd() {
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
     * 原価を取得します。
     * @return 原価
     */
    public String getCost() {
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
     * 販売単位計を取得します。
     * @return 販売単位計
     */
    public String getTotalSaleCount() {
        // totalSaleCount and supplyQuantity are stored separately. No relation between them is
        // checked here.
        return totalSaleCount;
    }

    /**
     * 販売単位計を設定します。
     * @param totalSaleCount 販売単位計
     */
    public void setTotalSaleCount(String totalSaleCount) {
        this.totalSaleCount = totalSaleCount;
    }

    /**
     * 供給数を取得します。
     * @return 供給数
     */
    public String getSupplyQuantity() {
        return supplyQuantity;
    }

    /**
     * 供給数を設定します。
     * @param supplyQuantity 供給数
     */
    public void setSupplyQuantity(String supplyQuantity) {
        this.supplyQuantity = supplyQuantity;
    }

    /**
     * markupを取得します。
     * @return markup
     */
    public String getMarkUp() {
        // markUp is set directly. It is not computed from salePrice and cost in this class.
        return markUp;
    }

    /**
     * markupを設定します。
     * @param markUp markup
     */
    public void setMarkUp(String markUp) {
        this.markUp = markUp;
    }
}
