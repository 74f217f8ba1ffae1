package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 実在庫数登録Bean
 * 
 */
public class InventoryCheckRegistrationBean implements IRequestBean {

    /**
     * 商品コード
     */
    private String productCd;

    /**
     * ＪＡＮ・ＰＯＳコード
     */
    private String janPosCd;

    /**
     * 商品名
     */
    private String productName;

    /**
     * 規格
     */
    private String standard;

    /**
     * 実在庫数
     */
    private String stockCount;

    /**
     * ラックＮＯ
     */
    private String rackNo;

    /**
     * 商品検索区分
     */
    private String productSearchType;

    /**
     * 原単価
     */
    private String unitPrice;

    /**
     * 商品コードの取得
     * 
     * @return 商品コード
     */
    public String getProductCd() {
        // All fields of this bean are strings with no initializer, so each getter returns null
        // until its setter runs. QuantityReportRegistrationBean inherits these accessors.
        return productCd;
    }

    /**
     * 商品コードの設定
     * 
     * @param productCd
     *            商品コード
     */
    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }

    /**
     * ＪＡＮ・ＰＯＳコードの取得
     * 
     * @return ＪＡＮ・ＰＯＳコード
     */
    public String getJanPosCd() {
        return janPosCd;
    }

    /**
     * ＪＡＮ・ＰＯＳコードの設定
     * 
     * @param janPosCd
     *            ＪＡＮ・ＰＯＳコード
     */
    public void setJanPosCd(String janPosCd) {
        this.janPosCd = janPosCd;
    }

    /**
     * 商品名の取得
     * 
     * @return 商品名
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 商品名の設定
     * 
     * @param productName
     *            商品名
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 規格の取得
     * 
     * @return 規格
     */
    public String getStandard() {
        return standard;
    }

    /**
     * 規格の設定
     * 
     * @param standard
     *            規格
     */
    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * 実在庫数の取得
     * 
     * @return 実在庫数
     */
    public String getStockCount() {
        return stockCount;
    }

    /**
     * 実在庫数の設定
     * 
     * @param stockCount
     *            実在庫数
     */
    public void setStockCount(String stockCount) {
        // The stock count stays text. No parsing, sign check or range check happens here.
        this.stockCount = stockCount;
    }

    /**
     * ラックＮＯの取得
     * 
     * @return ラックＮＯ
     */
    public String getRackNo() {
        return rackNo;
    }

    /**
     * ラックＮＯの設定
     * 
     * @param rackNo
     *            ラックＮＯ
     */
    public void setRackNo(String rackNo) {
        this.rackNo = rackNo;
    }

    /**
     * 商品検索区分の取得
     * 
     * @return 商品検索区分
     */
    public String getProductSearchType() {
        return productSearchType;
    }

    /**
     * 商品検索区分の設定
     * 
     * @param productSearchType
     *            商品検索区分
     */
    public void setProductSearchType(String productSearchType) {
        // The search type is stored as given, and no set of allowed values is enforced here.
        this.productSearchType = productSearchType;
    }

    /**
     * 原単価の取得
     * 
     * @return 原単価
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * 原単価の設定
     * 
     * @param unitPrice
     *            原単価
     */
    public void setUnitPrice(String unitPrice) {
        // The unit price is kept as a string, so its decimal form passes through exactly as it was
        // set.
        this.unitPrice = unitPrice;
    }
}
