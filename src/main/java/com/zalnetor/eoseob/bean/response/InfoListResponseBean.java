package com.zalnetor.eoseob.bean.response;

/**
 * 情報一覧のレスポンス情報を格納したBean.
 */
public class InfoListResponseBean implements IResponseBean {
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
     * 在庫.
     */
    private String stockCount;

    /**
     * 翌日納品予定日
     */
    private String nextDayDeliverySchedule;

    /**
     * 販売期限
     */
    private String saleDeadLine;

    /**
     * 棚番号.
     */
    private String shelfNo;

    /**
     * 順序.
     */
    private String sequence;

    /**
     * 段.
     */
    private String stage;

    /**
     * 自店舗コード.
     */
    private String selfStoreCd;

    /**
     * 取引先コード.
     */
    private String partnerStoreCd;

    /**
     * 対象件数.
     */
    private String count;

    /**
     * ユーザーID.
     */
    private String userId;

    /**
     * 棚No.
     */
    private String rackNo;

    /**
     * 仕入単価.
     */
    private String unitPrice;

    /**
     * キー.
     */
    private String pkey;

    /**
     * 商品CD
     * @return 商品CD
     */
    public String getProductCd() {
        // All fields are Strings, including stock, unit price and count. Numbers arrive as text,
        // so any arithmetic must parse them first. Unset fields are null.
        return productCd;
    }

    /**
     * 商品CD
     * @param productCd 商品CD
     */
    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }

    /**
     * JANPOSCD
     * @return JANPOSCD
     */
    public String getJanPosCd() {
        return janPosCd;
    }

    /**
     * JANPOSCD
     * @param janPosCd JANPOSCD
     */
    public void setJanPosCd(String janPosCd) {
        this.janPosCd = janPosCd;
    }

    /**
     * 商品名
     * @return 商品名
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 商品名
     * @param productName 商品名
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 規格
     * @return 規格
     */
    public String getStandard() {
        return standard;
    }

    /**
     * 規格
     * @param standard 規格
     */
    public void setStandard(String standard) {
        this.standard = standard;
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
     * 翌日納品予定日を取得します。
     * @return 翌日納品予定日
     */
    public String getNextDayDeliverySchedule() {
        // The next-day delivery schedule is stored as given, with no date format applied or
        // checked.
        return nextDayDeliverySchedule;
    }

    /**
     * 翌日納品予定日を設定します。
     * @param nextDayDeliverySchedule 翌日納品予定日
     */
    public void setNextDayDeliverySchedule(String nextDayDeliverySchedule) {
        this.nextDayDeliverySchedule = nextDayDeliverySchedule;
    }

    /**
     * 販売期限を取得します
     * @return 販売期限
     */
    public String getSaleDeadLine() {
        // The sale deadline is kept as text. Any comparison with another date has to parse it
        // outside this class.
        return saleDeadLine;
    }

    /**
     * 販売期限を設定します。
     * @param saleDeadLine 販売期限
     */
    public void setSaleDeadLine(String saleDeadLine) {
        this.saleDeadLine = saleDeadLine;
    }

    /**
     * 棚番号を取得します。
     * @return 棚番号
     */
    public String getShelfNo() {
        return shelfNo;
    }

    /**
     * 棚番号を設定します。
     * @param shelfNo 棚番号
     */
    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    /**
     * 順序を取得します。
     * @return 順序
     */
    public String getSequence() {
        return sequence;
    }

    /**
     * 順序を設定します。
     * @param sequence 順序
     */
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * @return stage
     */
    public String getStage() {
        return stage;
    }

    /**
     * @param stage セットする stage
     */
    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * 自店舗コードを取得します。
     * @return 自店舗コード
     */
    public String getSelfStoreCd() {
        return selfStoreCd;
    }

    /**
     * 自店舗コードを設定します。
     * @param selfStoreCd 自店舗コード
     */
    public void setSelfStoreCd(String selfStoreCd) {
        this.selfStoreCd = selfStoreCd;
    }

    /**
     * 取引先コードを取得します。
     * @return 取引先コード
     */
    public String getPartnerStoreCd() {
        return partnerStoreCd;
    }

    /**
     * 取引先コードを設定します。
     * @param partnerStoreCd 取引先コード
     */
    public void setPartnerStoreCd(String partnerStoreCd) {
        this.partnerStoreCd = partnerStoreCd;
    }

    /**
     * 対象件数を取得します。
     * @return 対象件数
     */
    public String getCount() {
        // count is stored per bean as text. This class does not compute it from any list.
        return count;
    }

    /**
     * 対象件数を設定します。
     * @param count 対象件数
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * ユーザーIDを取得します。
     * @return ユーザーID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザーIDを設定します。
     * @param userId ユーザーID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 棚NOを取得します。
     * @return 棚NO
     */
    public String getRackNo() {
        // rackNo and shelfNo are separate fields, and this class does not keep them in step.
        return rackNo;
    }

    /**
     * 棚NOを設定します。
     * @param rackNo 棚NO
     */
    public void setRackNo(String rackNo) {
        this.rackNo = rackNo;
    }

    /**
     * 仕入単価を取得します。
     * @return 仕入単価
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * 仕入単価を設定します。
     * @param unitPrice 仕入単価
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * キーを取得します。
     * @return キー
     */
    public String getPkey() {
        // pkey is stored as given. No uniqueness or format is enforced here.
        return pkey;
    }

    /**
     * キーを設定します。
     * @param pkey キー
     */
    public void setPkey(String pkey) {
        this.pkey = pkey;
    }
}
