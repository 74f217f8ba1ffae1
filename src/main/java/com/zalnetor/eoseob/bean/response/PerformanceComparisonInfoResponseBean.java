package com.zalnetor.eoseob.bean.response;

/**
 * 売上実績の日別情報を格納したBean.
 */
public class PerformanceComparisonInfoResponseBean {
    /**
     * 日付.
     */
    private String date;

    /**
     * 天気.
     */
    private String weather;

    /**
     * 最高気温.
     */
    private String maxTemperature;

    /**
     * 最低気温.
     */
    private String minTemperature;

    /**
     * 販売数.
     */
    private String totalSaleCount;

    /**
     * 供給数.
     */
    private String supplyQuantity;

    /**
     * 売価.
     */
    private String sellingPrice;

    /**
     * 販促情報.
     */
    private String saleInfo;

    /**
     * 日付を取得します。
     * @return 日付
     */
    public String getDate() {
        return date;
    }

    /**
     * 日付を設定します。
     * @param date 日付
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 天気を取得します。
     * @return 天気
     */
    public String getWeather() {
        return weather;
    }

    /**
     * 天気を設定します。
     * @param weather 天気
     */
    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * 最高気温を取得します。
     * @return 最高気温
     */
    public String getMaxTemperature() {
        return maxTemperature;
    }

    /**
     * 最高気温を設定します。
     * @param maxTemperature 最高気温
     */
    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    /**
     * 最低気温を取得します。
     * @return 最低気温
     */
    public String getMinTemperature() {
        return minTemperature;
    }

    /**
     * 最低気温を設定します。
     * @param minTemperature 最低気温
     */
    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    /**
     * 販売数を取得します。
     * @return 販売数
     */
    public String getTotalSaleCount() {
        return totalSaleCount;
    }

    /**
     * 販売数を設定します。
     * @param totalSaleCount 販売数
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
     * 売価を取得します。
     * @return 売価
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    /**
     * 売価を設定します。
     * @param sellingPrice 売価
     */
    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * 販促情報を取得します。
     * @return 販促情報
     */
    public String getSaleInfo() {
        return saleInfo;
    }

    /**
     * 販促情報を設定します。
     * @param saleInfo 販促情報
     */
    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }
}
