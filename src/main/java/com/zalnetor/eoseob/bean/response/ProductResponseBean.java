package com.zalnetor.eoseob.bean.response;

/**
 * 商品検索のレスポンス情報を格納したBean.
 */
public class ProductResponseBean implements IResponseBean {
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
     * 原価.
     */
    private String cost;

    /**
     * 通常売価.
     */
    private String usualPrice;

    /**
     * 特売売価.
     */
    private String salePrice;

    /**
     * 在庫.
     */
    private String stockCount;

    /**
     * 翌日納品数.
     */
    private String nextDayDeliveryCount;

    /**
     * 数量.
     */
    private String count;

    /**
     * 発注ID.
     */
    private String orderId;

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
     * 通常売価を取得します。
     * @return 通常売価
     */
    public String getUsualPrice() {
        return usualPrice;
    }

    /**
     * 通常売価を設定します。
     * @param usualPrice 通常売価
     */
    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }

    /**
     * 特売売価を取得します。
     * @return 特売売価
     */
    public String getSalePrice() {
        return salePrice;
    }

    /**
     * 特売売価を設定します。
     * @param salePrice 特売売価
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * 在庫を取得します。
     * @return 在庫
     */
    public String getStockCount() {
        return stockCount;
    }

    /**
     * 在庫を設定します。
     * @param stockCount 在庫
     */
    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    /**
     * 翌日納品数を取得します。
     * @return 翌日納品数
     */
    public String getNextDayDeliveryCount() {
        return nextDayDeliveryCount;
    }

    /**
     * 翌日納品数を設定します。
     * @param nextDayDeliveryCount 翌日納品数
     */
    public void setNextDayDeliveryCount(String nextDayDeliveryCount) {
        this.nextDayDeliveryCount = nextDayDeliveryCount;
    }

    /**
     * 数量を取得します。
     * @return 数量
     */
    public String getCount() {
        return count;
    }

    /**
     * 数量を設定します。
     * @param count 数量
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * 発注IDを取得します。
     * @return 発注ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 発注IDを設定します。
     * @param orderId 発注ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
