package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 数量報告一覧検索Bean
 * 
 */
public class QuantityListSearchBean implements IRequestBean {

    /**
     * 発注日
     */
    private String orderDate;

    /**
     * ユーザID
     */
    private String userId;

    /**
     * ラックNO
     */
    private String rackNo;

    /**
     * 大区分
     */
    private String majorDivision;

    /**
     * 発注ステータス
     */
    private String orderStatus;

    /**
     * 対象店舗コード
     */
    private String targetStoreCd;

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

    /**
     * ラックNOの取得
     * 
     * @return ラックNO
     */
    public String getRackNo() {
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
     * 発注ステータスの取得
     * 
     * @return 発注ステータス
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * 発注ステータスの設定
     * 
     * @param orderStatus
     *            発注ステータス
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * 対象店舗コードの取得
     * 
     * @return 対象店舗コード
     */
    public String getTargetStoreCd() {
        return targetStoreCd;
    }

    /**
     * 対象店舗コードの設定
     * 
     * @param targetStoreCd
     *            対象店舗コード
     */
    public void setTargetStoreCd(String targetStoreCd) {
        this.targetStoreCd = targetStoreCd;
    }

}
