package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * マスタ利用単品発注登録Bean
 * 
 */
public class MasterUseSingleOrderRegistrationBean implements IRequestBean {

    /**
     * 連番
     */
    private String sequenceNo;

    /**
     * 事業部コード
     */
    private String sectionCd;

    /**
     * 大区分
     */
    private String majorDivision;

    /**
     * 分類１
     */
    private String classification1;

    /**
     * 分類２
     */
    private String classification2;

    /**
     * 基準コード
     */
    private String code;

    /**
     * 商品検索区分
     */
    private String productSearchType;

    /**
     * 発注日
     */
    private String orderDate;

    /**
     * 納品日
     */
    private String deliveryDate;

    /**
     * 発注数
     */
    private String orderCount;

    /**
     * 定番定点コード
     */
    private String salePlanCd;

    /**
     * 発注ＩＤ
     */
    private String orderId;

    /**
     * ユーザID
     */
    private String userId;

    /**
     * 連番の取得
     * 
     * @return 連番
     */
    public String getSequenceNo() {
        return sequenceNo;
    }

    /**
     * 連番の設定
     * 
     * @param sequenceNo
     *            連番
     */
    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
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
     * 大区分の取得
     * 
     * @return 大区分
     */
    public String getMajorDivision() {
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
     * 分類１の取得
     * 
     * @return 分類１
     */
    public String getClassification1() {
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
     * 基準コードの取得
     * 
     * @return 基準コード
     */
    public String getCode() {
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
     * 発注日の取得
     * 
     * @return 発注日
     */
    public String getOrderDate() {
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
     * 発注数の取得
     * 
     * @return 発注数
     */
    public String getOrderCount() {
        return orderCount;
    }

    /**
     * 発注数の設定
     * 
     * @param orderCount
     *            発注数
     */
    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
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
     * 発注ＩＤの取得
     * 
     * @return 発注ＩＤ
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 発注ＩＤの設定
     * 
     * @param orderId
     *            発注ＩＤ
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
        this.userId = userId;
    }

}
