package com.zalnetor.eoseob.bean.request;

/**
 * This is the registration payload for one product. Every field is a string and null until set,
 * and no setter validates or converts its input.
 */
public class ProductRegistrationBean implements IRequestBean {

    /**
     * 商品コード
     */
    private String productCd;

    /**
     * ＪＡＮ／ＰＯＳコード
     */
    private String janPosCd;

    /**
     * 予定数
     */
    private String count;

    /**
     * 販売期限
     */
    private String saleDeadLine;

    /**
     * 棚番号
     */
    private String shelfNo;

    /**
     * 順番号
     */
    private String sequence;

    /**
     * 段数
     */
    private String stage;

    /**
     * 発注ID
     */
    private String orderId;

    /**
     * 修正作成フラグ
     */
    private String markUpDownNo;

    /**
     * 処理日付
     */
    private String processDate;

    /**
     * 種別
     */
    private String type;

    /**
     * The usual price is held as text, like the other amounts.
     */
    private String usualPrice;

    /**
     * The difference is stored as given and is not computed from usualPrice, so the two values can
     * disagree.
     */
    private String difference;

    /**
     * 商品検索区分
     */
    private String productSearchType;

    /**
     * 処理日付の取得
     * 
     * @return 処理日付
     */
    public String getProcessDate() {
        return processDate;
    }

    /**
     * 処理日付の設定
     * 
     * @param processDate
     *            処理日付
     */
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    /**
     * 種別の取得
     * 
     * @return 種別
     */
    public String getType() {
        return type;
    }

    /**
     * 種別の設定
     * 
     * @param type
     *            種別
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 商品コードの取得
     * 
     * @return 商品コード
     */
    public String getProductCd() {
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
     * 予定数の取得
     * 
     * @return 予定数
     */
    public String getCount() {
        // The planned count is text, so a non-numeric or negative value is stored without
        // complaint.
        return count;
    }

    /**
     * 予定数の設定
     * 
     * @param count
     *            予定数
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * 販売期限の取得
     * 
     * @return 販売期限
     */
    public String getSaleDeadLine() {
        return saleDeadLine;
    }

    /**
     * 販売期限の設定
     * 
     * @param saleDeadLine
     *            販売期限
     */
    public void setSaleDeadLine(String saleDeadLine) {
        // The sale deadline is a string with no date check.
        this.saleDeadLine = saleDeadLine;
    }

    /**
     * 棚番号の取得
     * 
     * @return 棚番号
     */
    public String getShelfNo() {
        return shelfNo;
    }

    /**
     * 棚番号の設定
     * 
     * @param shelfNo
     *            棚番号
     */
    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    /**
     * 順番号の取得
     * 
     * @return 順番号
     */
    public String getSequence() {
        // Shelf, sequence and stage are strings, so sorting them as text orders "10" before "9".
        return sequence;
    }

    /**
     * 順番号の設定
     * 
     * @param sequence
     *            順番号
     */
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * 段数の取得
     * 
     * @return 段数
     */
    public String getStage() {
        return stage;
    }

    /**
     * 段数の設定
     * 
     * @param stage
     *            段数
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * 発注IDの取得
     * 
     * @return 発注ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 発注IDの設定
     * 
     * @param orderId
     *            発注ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 修正作成フラグの取得
     * 
     * @return 修正作成フラグの取得
     */
    public String getMarkUpDownNo() {
        // The value is stored unchanged, and nothing here limits it to a fixed set of values.
        return markUpDownNo;
    }

    /**
     * 修正作成フラグの設定
     * 
     * @param markUpDownNo
     *            修正作成フラグ
     */
    public void setMarkUpDownNo(String markUpDownNo) {
        this.markUpDownNo = markUpDownNo;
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

    /**
     * Returns null until setUsualPrice is called.
     */
    public String getUsualPrice() {
        return usualPrice;
    }

    public void setUsualPrice(String usualPrice) {
        this.usualPrice = usualPrice;
    }

    /**
     * Returns the stored value. No arithmetic on usualPrice happens here.
     */
    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

}
