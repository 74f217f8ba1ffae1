package com.zalnetor.eoseob.bean.request;

/**
 * 
 * 発注ステータス照会Bean
 *
 */
public class StatusCheckRequestBean implements IRequestBean {

    /** 検索_担当者区分 */
    private String searchSectionCd;

    /** 検索_ユーザーＩＤ種別 */
    private String searchUserIdType;

    /** 検索_ユーザーＩＤ */
    private String searchUserId;

    /** 検索_日付種別 */
    private String searchDateType;

    /** 検索_日付FROM */
    private String searchDateFrom;

    /** 検索_日付TO */
    private String searchDateTo;

    /** 表示_期間FROM */
    private String viewTermFrom;

    /** 表示_期間TO */
    private String viewTermTo;

    /** 発注ステータス */
    private String orderStatus;

    /**
     * 検索_担当者区分の取得
     * 
     * @return 検索_担当者区分
     */
    public String getSearchSectionCd() {
        // All search and view fields are optional strings. An unset field stays null, and nothing
        // here fills in defaults.
        return searchSectionCd;
    }

    /**
     * 検索_担当者区分の設定
     * 
     * @param searchSectionCd
     *            検索_担当者区分
     */
    public void setSearchSectionCd(String searchSectionCd) {
        this.searchSectionCd = searchSectionCd;
    }

    /**
     * 検索_ユーザーＩＤ種別の取得
     * 
     * @return 検索_ユーザーＩＤ種別
     */
    public String getSearchUserIdType() {
        // The user ID type and the user ID are stored independently, and nothing requires both to
        // be set together.
        return searchUserIdType;
    }

    /**
     * 検索_ユーザーＩＤ種別の設定
     * 
     * @param searchUserIdType
     *            検索_ユーザーＩＤ種別
     */
    public void setSearchUserIdType(String searchUserIdType) {
        this.searchUserIdType = searchUserIdType;
    }

    /**
     * 検索_ユーザーＩＤの取得
     * 
     * @return 検索_ユーザーＩＤ
     */
    public String getSearchUserId() {
        return searchUserId;
    }

    /**
     * 検索_ユーザーＩＤの設定
     * 
     * @param searchUserId
     *            検索_ユーザーＩＤ
     */
    public void setSearchUserId(String searchUserId) {
        this.searchUserId = searchUserId;
    }

    /**
     * 検索_日付種別の取得
     * 
     * @return 検索_日付種別
     */
    public String getSearchDateType() {
        // The date type is only stored next to the range. Nothing here applies it.
        return searchDateType;
    }

    /**
     * 検索_日付種別の設定
     * 
     * @param searchDateType
     *            検索_日付種別
     */
    public void setSearchDateType(String searchDateType) {
        this.searchDateType = searchDateType;
    }

    /**
     * 検索_日付FROMの取得
     * 
     * @return 検索_日付FROM
     */
    public String getSearchDateFrom() {
        // The range ends are plain strings with no check that FROM is not after TO, so an empty or
        // reversed range is stored as given.
        return searchDateFrom;
    }

    /**
     * 検索_日付FROMの設定
     * 
     * @param searchDateFrom
     *            検索_日付FROM
     */
    public void setSearchDateFrom(String searchDateFrom) {
        this.searchDateFrom = searchDateFrom;
    }

    /**
     * 検索_日付TOの取得
     * 
     * @return 検索_日付TO
     */
    public String getSearchDateTo() {
        return searchDateTo;
    }

    /**
     * 検索_日付TOの設定
     * 
     * @param searchDateTo
     *            検索_日付TO
     */
    public void setSearchDateTo(String searchDateTo) {
        this.searchDateTo = searchDateTo;
    }

    /**
     * 表示_期間FROMの取得
     * 
     * @return 表示_期間FROM
     */
    public String getViewTermFrom() {
        // The view term is kept apart from the search dates, and setting one pair does not change
        // the other.
        return viewTermFrom;
    }

    /**
     * 表示_期間FROMの設定
     * 
     * @param viewTermFrom
     *            表示_期間FROM
     */
    public void setViewTermFrom(String viewTermFrom) {
        this.viewTermFrom = viewTermFrom;
    }

    /**
     * 表示_期間TOの取得
     * 
     * @return 表示_期間TO
     */
    public String getViewTermTo() {
        return viewTermTo;
    }

    /**
     * 表示_期間TOの設定
     * 
     * @param viewTermTo
     *            表示_期間TO
     */
    public void setViewTermTo(String viewTermTo) {
        this.viewTermTo = viewTermTo;
    }

    /**
     * 発注ステータスの取得
     * 
     * @return 発注ステータス
     */
    public String getOrderStatus() {
        // The status is text, and no allowed-values check happens here.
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

}
