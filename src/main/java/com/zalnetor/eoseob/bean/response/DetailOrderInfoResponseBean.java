package com.zalnetor.eoseob.bean.response;

/**
 * 発注詳細の発注情報.
 */
public class DetailOrderInfoResponseBean {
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
     * 客注数.
     */
    private String customerCount;

    /**
     * 通常価格.
     */
    private String usualPrice;

    /**
     * 通常価格数量.
     */
    private String usualPriceCount;

    /**
     * セールコード.
     */
    private String saleInfo;

    /**
     * セール名称.
     */
    private String saleInfoName;

    /**
     * セール価格.
     */
    private String salePrice;

    /**
     * セール数量.
     */
    private String saleCount;

    /**
     * 値引.
     */
    private String discountCount;

    /**
     * 廃棄.
     */
    private String disposalCount;

    /**
     * 棚卸.
     */
    private String stockCount;

    /**
     * 天気予定.
     */
    private String weather;

    /**
     * 最低気温.
     */
    private String minTempe;

    /**
     * 最高気温.
     */
    private String maxTempe;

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
        // This class does not implement IResponseBean. It is carried as an element of
        // DetailOrderResponseBean's detailOrderInfoResponseList. Every field is a String, so
        // dates, counts, prices and temperatures are stored as text and never parsed here. Any
        // field not set stays null.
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
        // The order count is returned as text, so a caller that needs a number must parse it and
        // handle null or non-numeric content itself.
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
     * 客注数を取得します。
     * @return 客注数
     */
    public String getCustomerCount() {
        return customerCount;
    }

    /**
     * 客注数を設定します。
     * @param customerCount 客注数
     */
    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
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
     * 通常価格数量を取得します。
     * @return 通常価格数量
     */
    public String getUsualPriceCount() {
        return usualPriceCount;
    }

    /**
     * 通常価格数量を設定します。
     * @param usualPriceCount 通常価格数量
     */
    public void setUsualPriceCount(String usualPriceCount) {
        this.usualPriceCount = usualPriceCount;
    }

    /**
     * セールコードを取得します。
     * @return セールコード
     */
    public String getSaleInfo() {
        // saleInfo holds the sale code, and the sale name is kept separately in saleInfoName. This
        // class does not keep the two in step, so setting one leaves the other unchanged.
        return saleInfo;
    }

    /**
     * セールコードを設定します。
     * @param saleInfo セールコード
     */
    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * セール名称を取得します。
     * @return セール名称
     */
    public String getSaleInfoName() {
        return saleInfoName;
    }

    /**
     * セール名称を設定します。
     * @param saleInfoName セール名称
     */
    public void setSaleInfoName(String saleInfoName) {
        this.saleInfoName = saleInfoName;
    }

    /**
     * セール価格を取得します。
     * @return セール価格
     */
    public String getSalePrice() {
        // salePrice and usualPrice are separate strings. Nothing here picks which one applies or
        // compares them.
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
     * セール数量を取得します。
     * @return セール数量
     */
    public String getSaleCount() {
        return saleCount;
    }

    /**
     * セール数量を設定します。
     * @param saleCount セール数量
     */
    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    /**
     * 値引を取得します。
     * @return 値引
     */
    public String getDiscountCount() {
        return discountCount;
    }

    /**
     * 値引を設定します。
     * @param discountCount 値引
     */
    public void setDiscountCount(String discountCount) {
        this.discountCount = discountCount;
    }

    /**
     * 廃棄を取得します。
     * @return 廃棄
     */
    public String getDisposalCount() {
        return disposalCount;
    }

    /**
     * 廃棄を設定します。
     * @param disposalCount 廃棄
     */
    public void setDisposalCount(String disposalCount) {
        this.disposalCount = disposalCount;
    }

    /**
     * 棚卸を取得します。
     * @return 棚卸
     */
    public String getStockCount() {
        return stockCount;
    }

    /**
     * 棚卸を設定します。
     * @param stockCount 棚卸
     */
    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    /**
     * 天気予定を取得します。
     * @return 天気予定
     */
    public String getWeather() {
        return weather;
    }

    /**
     * 天気予定を設定します。
     * @param weather 天気予定
     */
    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * 最低気温を取得します。
     * @return 最低気温
     */
    public String getMinTempe() {
        // minTempe and maxTempe are set independently. Nothing here checks that the minimum is not
        // above the maximum.
        return minTempe;
    }

    /**
     * 最低気温を設定します。
     * @param minTempe 最低気温
     */
    public void setMinTempe(String minTempe) {
        this.minTempe = minTempe;
    }

    /**
     * 最高気温を取得します。
     * @return 最高気温
     */
    public String getMaxTempe() {
        return maxTempe;
    }

    /**
     * 最高気温を設定します。
     * @param maxTempe 最高気温
     */
    public void setMaxTempe(String maxTempe) {
        this.maxTempe = maxTempe;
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
     * @param sendProductFlag 発注済みフラグ
     */
    public void setSendProductFlag(String sendProductFlag) {
        // The flag is stored as any string. No set of allowed values is enforced by this class.
        this.sendProductFlag = sendProductFlag;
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
     * オーダーID
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 原価
     */
    private String cost;

    /**
     * cost sits here as text alongside usualPrice and salePrice. No margin or total is computed
     * from them in this class.
     */
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * 変更フラグ
     */
    private String orderChangeFlag;

    /**
     * orderChangeFlag, orderLockFlag and orderStatus are three separate strings, and setting one
     * never changes another.
     */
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

    private String salePlanCd;

    /**
     * salePlanCd has the same name and type as the field in SaleInfoResponseBean. Here it is just
     * another text value that stays null until set.
     */
    public String getSalePlanCd() {
        return salePlanCd;
    }

    public void setSalePlanCd(String salePlanCd) {
        this.salePlanCd = salePlanCd;
    }

}
