package com.zalnetor.eoseob.bean.request;

/**
 * 
 * 販売情報検索Bean
 *
 */
public class SaleInfoSearchBean implements IRequestBean {

    /** エリアコード */
    private String areaCd;

    /** 店舗コード */
    private String storeCd;

    /** 大分類 */
    private String majorDivision;

    /** 対象年 */
    private String termYear;

    /** 対象週 */
    private String termWeek;

    /** 予定コード */
    private String salePlanCd;

    /** 対象ページ番号 */
    private String targetPageNo;
    
    /** 対象期間日付 */
    private String termDate;

    /**
     * エリアコードの取得
     * 
     * @return エリアコード
     */
    public String getAreaCd() {
        // The area code and the store code are independent. Nothing here checks that the store
        // lies in the area.
        return areaCd;
    }

    /**
     * エリアコードの設定
     * 
     * @param areaCd
     *            エリアコード
     */
    public void setAreaCd(String areaCd) {
        this.areaCd = areaCd;
    }

    /**
     * 店舗コードの取得
     * 
     * @return 店舗コード
     */
    public String getStoreCd() {
        return storeCd;
    }

    /**
     * 店舗コードの設定
     * 
     * @param storeCd
     *            店舗コード
     */
    public void setStoreCd(String storeCd) {
        this.storeCd = storeCd;
    }

    /**
     * 大分類の取得
     * 
     * @return 大分類
     */
    public String getMajorDivision() {
        return majorDivision;
    }

    /**
     * 大分類の設定
     * 
     * @param majorDivision
     *            大分類
     */
    public void setMajorDivision(String majorDivision) {
        this.majorDivision = majorDivision;
    }

    /**
     * 対象年の取得
     * 
     * @return 対象年
     */
    public String getTermYear() {
        // The year and the week are separate strings. Nothing here checks that either is numeric
        // or that the week exists in that year.
        return termYear;
    }

    /**
     * 対象年の設定
     * 
     * @param termYear
     *            対象年
     */
    public void setTermYear(String termYear) {
        this.termYear = termYear;
    }

    /**
     * 対象週の取得
     * 
     * @return 対象週
     */
    public String getTermWeek() {
        return termWeek;
    }

    /**
     * 対象週の設定
     * 
     * @param termWeek
     *            対象週
     */
    public void setTermWeek(String termWeek) {
        this.termWeek = termWeek;
    }

    /**
     * 予定コードの取得
     * 
     * @return 予定コード
     */
    public String getSalePlanCd() {
        // The plan code is stored as given, and null is accepted.
        return salePlanCd;
    }

    /**
     * 予定コードの設定
     * 
     * @param salePlanCd
     *            予定コード
     */
    public void setSalePlanCd(String salePlanCd) {
        this.salePlanCd = salePlanCd;
    }

    /**
     * 対象ページ番号の取得
     * 
     * @return 対象ページ番号
     */
    public String getTargetPageNo() {
        // The page number is text, so zero, a negative number or a non-numeric value is stored
        // unchanged.
        return targetPageNo;
    }

    /**
     * 対象ページ番号の設定
     * 
     * @param targetPageNo
     *            対象ページ番号
     */
    public void setTargetPageNo(String targetPageNo) {
        this.targetPageNo = targetPageNo;
    }

    /**
     * 対象期間日付の取得
     * 
     * @return 対象期間日付
     */
    public String getTermDate() {
        // The term date is a third, independent field. It is not derived from termYear and
        // termWeek or checked against them.
        return termDate;
    }

    /**
     * 対象期間日付の設定
     * 
     * @param termDate
     *            対象期間日付
     */
    public void setTermDate(String termDate) {
        this.termDate = termDate;
    }

}
