package com.zalnetor.eoseob.ui.orderinfolist;

/**
 * One row of the order info list screen, filled from a locally saved product_order row. Every
 * value is held as a String as stored, so callers do their own formatting. A row without a product
 * code is a blank padding row (see setEmpty).
 */
public class OrderInfo {
    /**
     * NO.
     */
    private String no;

    /**
     * 商品コード.
     */
    private String productCode;

    /**
     * JANコード.
     */
    private String janPos;

    /**
     * 商品名.
     */
    private String productName;

    /**
     * 規格.
     */
    private String standard;

    /**
     * 発注数量.
     */
    private String orderCount;

    /**
     * 伝票No.
     */
    private String salePlanNo;

    /**
     * 発注分類.
     */
    private String classificationNo;

    /**
     * 発注日.
     */
    private String orderDate;

    /**
     * 納品日.
     */
    private String deliveryDate;

    /**
     * ユーザーID.
     */
    private String userId;

    /**
     * 送信状況.
     */
    private String uploadStatus;

    /**
     * エラー内容.
     */
    private String errorComment;

    /**
     * 商品区分.
     */
    private String productSearchType;

    /**
     * product_order の行ID. Null for a blank row.
     */
    private Long rowId;

    /**
     * 空行を設定する.
     * Every text becomes a single half-width space and rowId null, so the row shows empty cells
     * and its blank product code keeps it from being clicked or deleted.
     */
    public void setEmpty() {
        setNo(" ");
        setProductCode(" ");
        setJanPos(" ");
        setProductName(" ");
        setStandard(" ");
        setOrderCount(" ");
        setSalePlanNo(" ");
        setClassificationNo(" ");
        setOrderDate(" ");
        setDeliveryDate(" ");
        setUserId(" ");
        setUploadStatus(" ");
        setErrorComment(" ");
        setProductSearchType(" ");
        setRowId(null);
    }

    /**
     * NO.
     * @return NO
     */
    public String getNo() {
        return no;
    }

    /**
     * NO.
     * @param no NO
     */
    public void setNo(String no) {
        this.no = no;
    }

    /**
     * 商品コード.
     * @return 商品コード
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * 商品コード.
     * @param productCode 商品コード
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * JANコード.
     * @return JANコード
     */
    public String getJanPos() {
        return janPos;
    }

    /**
     * JANコード.
     * @param janPos JANコード
     */
    public void setJanPos(String janPos) {
        this.janPos = janPos;
    }

    /**
     * 商品名.
     * @return 商品名
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 商品名.
     * @param productName 商品名
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 規格.
     * @return 規格
     */
    public String getStandard() {
        return standard;
    }

    /**
     * 規格.
     * @param standard 規格
     */
    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * 発注数量.
     * @return 発注数量
     */
    public String getOrderCount() {
        return orderCount;
    }

    /**
     * 発注数量.
     * @param orderCount 発注数量
     */
    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * 伝票No.
     * @return 伝票No
     */
    public String getSalePlanNo() {
        return salePlanNo;
    }

    /**
     * 伝票No.
     * @param salePlanNo 伝票No
     */
    public void setSalePlanNo(String salePlanNo) {
        this.salePlanNo = salePlanNo;
    }

    /**
     * 発注分類.
     * @return 発注分類
     */
    public String getClassificationNo() {
        return classificationNo;
    }

    /**
     * 発注分類.
     * @param classificationNo 発注分類
     */
    public void setClassificationNo(String classificationNo) {
        this.classificationNo = classificationNo;
    }

    /**
     * 発注日.
     * @return 発注日
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * 発注日.
     * @param orderDate 発注日
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * 納品日.
     * @return 納品日
     */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * 納品日.
     * @param deliveryDate 納品日
     */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * ユーザーID.
     * @return ユーザーID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザーID.
     * @param userId ユーザーID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 送信状況.
     * @return 送信状況
     */
    public String getUploadStatus() {
        return uploadStatus;
    }

    /**
     * 送信状況.
     * @param uploadStatus 送信状況
     */
    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * エラー内容.
     * @return エラー内容
     */
    public String getErrorComment() {
        return errorComment;
    }

    /**
     * エラー内容.
     * @param errorComment エラー内容
     */
    public void setErrorComment(String errorComment) {
        this.errorComment = errorComment;
    }

    /**
     * 商品区分.
     * @return 商品区分
     */
    public String getProductSearchType() {
        return productSearchType;
    }

    /**
     * 商品区分.
     * @param productSearchType 商品区分
     */
    public void setProductSearchType(String productSearchType) {
        this.productSearchType = productSearchType;
    }

    /**
     * 行ID.
     * @return 行ID
     */
    public Long getRowId() {
        return rowId;
    }

    /**
     * 行ID.
     * @param rowId 行ID
     */
    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }
}
