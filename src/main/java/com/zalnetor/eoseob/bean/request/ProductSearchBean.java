package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 商品検索Bean
 * 
 */
public class ProductSearchBean implements IRequestBean {

    /** 処理日付 */
    private String processDate;

    /** 対比先店舗コード */
    private String targetStoreCd;

    /**
     * 基準コード
     */
    private String code;

    /**
     * 対比元店舗コード
     */
    private String selfStoreCd;

    /**
     * 対比提案店舗コード
     */
    private String partnerStoreCd;

    /**
     * 事業部コード
     */
    private String sectionCd;

    /**
     * 分類１
     */
    private String classification1;

    /**
     * 分類２
     */
    private String classification2;

    /**
     * 発注日
     */
    private String orderDate;

    /**
     * 納品日
     */
    private String deliveryDate;

    /**
     * 大区分
     */
    private String majorDivision;

    /**
     * 中区分
     */
    private String middleDivision;

    /**
     * 小区分
     */
    private String minorDivision;

    /**
     * 面
     */
    private String face;

    /**
     * 基準日
     */
    private String baseDate;

    /**
     * 種別
     */
    private String type;

    /**
     * ユーザID
     */
    private String userId;

    /**
     * ラックNO
     */
    private String rackNo;

    /**
     * 検索対象ページ番号
     */
    private String targetPageNo;

    /**
     * 定番定点コード
     */
    private String salePlanCd;

    /**
     * 商品検索区分
     */
    private String productSearchType;

    /** 原単価設定フラグ */
    private String costRate;

    /**
     * 処理日付の取得
     * 
     * @return 処理日付
     */
    public String getProcessDate() {
        // Every search criterion is optional text and null until set. This class never fills,
        // checks or combines them.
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
     * 対比先店舗コードの取得
     * 
     * @return 対比先店舗コード
     */
    public String getTargetStoreCd() {
        // The target, self and partner store codes are separate fields, and nothing here requires
        // them to differ.
        return targetStoreCd;
    }

    /**
     * 対比先店舗コードの設定
     * 
     * @param targetStoreCd
     *            対比先店舗コード
     */
    public void setTargetStoreCd(String targetStoreCd) {
        this.targetStoreCd = targetStoreCd;
    }

    /**
     * 対比元店舗コードの取得
     * 
     * @return 対比元店舗コード
     */
    public String getSelfStoreCd() {
        return selfStoreCd;
    }

    /**
     * 対比元店舗コードの設定
     * 
     * @param selfStoreCd
     *            対比元店舗コード
     */
    public void setSelfStoreCd(String selfStoreCd) {
        this.selfStoreCd = selfStoreCd;
    }

    /**
     * 対比提案店舗コードの取得
     * 
     * @return 対比提案店舗コード
     */
    public String getPartnerStoreCd() {
        return partnerStoreCd;
    }

    /**
     * 対比提案店舗コードの設定
     * 
     * @param partnerStoreCd
     *            対比提案店舗コード
     */
    public void setPartnerStoreCd(String partnerStoreCd) {
        this.partnerStoreCd = partnerStoreCd;
    }

    /**
     * 事業部コードの取得
     * 
     * @return 事業部コード
     */
    public String getSectionCd() {
        return sectionCd;
    }

    /**
     * 事業部コードの設定
     * 
     * @param sectionCd
     *            事業部コード
     */
    public void setSectionCd(String sectionCd) {
        this.sectionCd = sectionCd;
    }

    /**
     * 分類１の取得
     * 
     * @return 分類１
     */
    public String getClassification1() {
        // Classification 1 and 2 are stored independently, with no check that they belong
        // together.
        return classification1;
    }

    /**
     * 分類１の設定
     * 
     * @param classification1
     *            分類１
     */
    public void setClassification1(String classification1) {
        this.classification1 = classification1;
    }

    /**
     * 分類２の取得
     * 
     * @return 分類２
     */
    public String getClassification2() {
        return classification2;
    }

    /**
     * 分類２の設定
     * 
     * @param classification2
     *            分類２
     */
    public void setClassification2(String classification2) {
        this.classification2 = classification2;
    }

    /**
     * 発注日の取得
     * 
     * @return 発注日
     */
    public String getOrderDate() {
        // The order date and the delivery date are independent strings. There is no check that
        // delivery follows the order.
        return orderDate;
    }

    /**
     * 発注日の設定
     * 
     * @param orderDate
     *            発注日
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * 納品日の取得
     * 
     * @return 納品日
     */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * 納品日の設定
     * 
     * @param deliveryDate
     *            納品日
     */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * 大区分の取得
     * 
     * @return 大区分
     */
    public String getMajorDivision() {
        // The major, middle and minor divisions are stored independently. Nothing enforces that a
        // minor division belongs to the given middle one.
        return majorDivision;
    }

    /**
     * 大区分の設定
     * 
     * @param majorDivision
     *            大区分
     */
    public void setMajorDivision(String majorDivision) {
        this.majorDivision = majorDivision;
    }

    /**
     * 中区分の取得
     * 
     * @return 中区分
     */
    public String getMiddleDivision() {
        return middleDivision;
    }

    /**
     * 中区分の設定
     * 
     * @param middleDivision
     *            中区分
     */
    public void setMiddleDivision(String middleDivision) {
        this.middleDivision = middleDivision;
    }

    /**
     * 小区分の取得
     * 
     * @return 小区分
     */
    public String getMinorDivision() {
        return minorDivision;
    }

    /**
     * 小区分の設定
     * 
     * @param minorDivision
     *            小区分
     */
    public void setMinorDivision(String minorDivision) {
        this.minorDivision = minorDivision;
    }

    /**
     * 面の取得
     * 
     * @return 面
     */
    public String getFace() {
        return face;
    }

    /**
     * 面の設定
     * 
     * @param face
     *            面
     */
    public void setFace(String face) {
        // The face value is stored as given.
        this.face = face;
    }

    /**
     * 基準日の取得
     * 
     * @return 基準日
     */
    public String getBaseDate() {
        return baseDate;
    }

    /**
     * 基準日の設定
     * 
     * @param baseDate
     *            基準日
     */
    public void setBaseDate(String baseDate) {
        this.baseDate = baseDate;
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
     * ユーザIDの取得
     * 
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザIDの設定
     * 
     * @param userId
     *            ユーザID
     */
    public void setUserId(String userId) {
        // The user ID is stored unchanged, and an empty string is kept as empty, not turned into
        // null.
        this.userId = userId;
    }

    /**
     * ラックNOの取得
     * 
     * @return ラックNO
     */
    public String getRackNo() {
        // The rack number is text, so leading zeros are preserved.
        return rackNo;
    }

    /**
     * ラックNOの設定
     * 
     * @param rackNo
     *            ラックNO
     */
    public void setRackNo(String rackNo) {
        this.rackNo = rackNo;
    }

    /**
     * 検索対象ページ番号の取得
     * 
     * @return 検索対象ページ番号
     */
    public String getTargetPageNo() {
        // The page number is text, so a non-numeric, zero or negative value is stored without
        // complaint.
        return targetPageNo;
    }

    /**
     * 検索対象ページ番号の設定
     * 
     * @param targetPageNo
     *            検索対象ページ番号
     */
    public void setTargetPageNo(String targetPageNo) {
        this.targetPageNo = targetPageNo;
    }

    /**
     * 定番定点コードの取得
     * 
     * @return 定番定点コード
     */
    public String getSalePlanCd() {
        return salePlanCd;
    }

    /**
     * 定番定点コードの設定
     * 
     * @param salePlanCd
     *            定番定点コード
     */
    public void setSalePlanCd(String salePlanCd) {
        this.salePlanCd = salePlanCd;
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
     * 基準コードの取得
     * 
     * @return 基準コード
     */
    public String getCode() {
        // The base code is stored independently of productSearchType, and nothing here pairs the
        // two.
        return code;
    }

    /**
     * 基準コードの設定
     * 
     * @param code
     *            基準コード
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the value as stored. It is text, not a number or a boolean.
     */
    public String getCostRate() {
        return costRate;
    }

    /**
     * Any string, including an empty one, is accepted unchanged.
     */
    public void setCostRate(String costRate) {
        this.costRate = costRate;
    }

}
