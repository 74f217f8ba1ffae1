package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 欠品入力登録Bean
 * 
 */
public class MissingCheckRegistrationBean implements IRequestBean {

    /**
     * 商品コード
     */
    private String productCd;

    /**
     * ＪＡＮ／ＰＯＳコード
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
     * 次回配送予定
     */
    private String nextDayDeliverySchedule;

    /**
     * 商品検索区分
     */
    private String productSearchType;

    /**
     * 商品コードの取得
     * 
     * @return 商品コード
     */
    public String getProductCd() {
        // These fields repeat those of InventoryCheckRegistrationBean but are declared separately,
        // not inherited, so a change to one class does not reach the other.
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
     * ＪＡＮ／ＰＯＳコードの取得
     * 
     * @return ＪＡＮ／ＰＯＳコード
     */
    public String getJanPosCd() {
        return janPosCd;
    }

    /**
     * ＪＡＮ／ＰＯＳコードの設定
     * 
     * @param janPosCd
     *            ＪＡＮ／ＰＯＳコード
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
        // The stock count is held as text, and nothing here checks that it is numeric or
        // non-negative.
        return stockCount;
    }

    /**
     * 実在庫数の設定
     * 
     * @param stockCount
     *            実在庫数
     */
    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    /**
     * 次回配送予定の取得
     * 
     * @return 次回配送予定
     */
    public String getNextDayDeliverySchedule() {
        // The schedule is a string with no date parsing. It stays null until set.
        return nextDayDeliverySchedule;
    }

    /**
     * 次回配送予定の設定
     * 
     * @param nextDayDeliverySchedule
     *            次回配送予定
     */
    public void setNextDayDeliverySchedule(String nextDayDeliverySchedule) {
        this.nextDayDeliverySchedule = nextDayDeliverySchedule;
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
        this.productSearchType = productSearchType;
    }
}
