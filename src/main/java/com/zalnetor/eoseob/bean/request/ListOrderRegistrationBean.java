/*
 * Holds one list-order registration request. Its section, classification and three division levels
 * are strings, and a list of ListOrderProductInfoRegistrationBean entries comes with them. As an
 * IRequestBean it can be placed in RequestBean's data array, which ExecutionBean carries. Every
 * member only reads or writes its own field with no checks, so unset fields read as null and
 * values come back exactly as stored.
 */
package com.zalnetor.eoseob.bean.request;

import java.util.List;

/**
 *
 * 
 * 一覧発注登録Bean
 * 
 */
public class ListOrderRegistrationBean implements IRequestBean {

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
     * 商品別一覧発注情報登録リスト
     */
    private List<ListOrderProductInfoRegistrationBean> listOrderProductInfoRegistrationList;

    /**
     * 事業部コードの取得
     * 
     * @return 事業部コード
     */
    public String getSectionCd() {
        // Returns null until setSectionCd is called; there is no default.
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
     * 大区分の取得
     * 
     * @return 大区分
     */
    public String getMajorDivision() {
        // majorDivision, middleDivision and minorDivision are independent fields. Nothing here
        // requires a finer level to be set when a coarser one is, or the reverse.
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
     * 商品別一覧発注情報登録リストの取得
     * 
     * @return 商品別一覧発注情報登録リスト
     */
    public List<ListOrderProductInfoRegistrationBean> getListOrderProductInfoRegistrationList() {
        // Returns the very list object passed to the setter, not a copy, so edits through this
        // reference change the bean's contents; null when never set.
        return listOrderProductInfoRegistrationList;
    }

    /**
     * 商品別一覧発注情報登録リストの設定
     * 
     * @param listOrderProductInfoRegistrationList
     *            商品別一覧発注情報登録リスト
     */
    public void setListOrderProductInfoRegistrationList(List<ListOrderProductInfoRegistrationBean> listOrderProductInfoRegistrationList) {
        // Stores the caller's list reference as is, so later changes the caller makes to that list
        // show up here too; null is accepted and clears the field.
        this.listOrderProductInfoRegistrationList = listOrderProductInfoRegistrationList;
    }

}
