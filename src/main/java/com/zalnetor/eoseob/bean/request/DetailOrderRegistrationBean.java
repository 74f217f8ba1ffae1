/*
 * Holds one detail-order registration request. Its section, classification, product search type,
 * product code and JAN/POS code are plain strings, and a list of DetailOrderInfoRegistrationBean
 * entries comes with them. Because it implements IRequestBean, an instance can sit in the data
 * array of RequestBean, which ExecutionBean carries in its request field. Every member is a bare
 * getter or setter with no checks, conversion or copying, so each field stays null until its
 * setter runs and readers get exactly the value last stored.
 */
package com.zalnetor.eoseob.bean.request;

import java.util.List;

/**
 *
 * 
 * 詳細発注登録Bean
 * 
 */
public class DetailOrderRegistrationBean implements IRequestBean {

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
     * 商品検索区分
     */
    private String productSearchType;

    /**
     * 商品コード
     */
    private String productCd;

    /**
     * ＪＡＮ／ＰＯＳコード
     */
    private String janPosCd;

    /**
     * 詳細発注情報登録リスト
     */
    private List<DetailOrderInfoRegistrationBean> detailOrderInfoRegistrationList;

    /**
     * 事業部コードの取得
     * 
     * @return 事業部コード
     */
    public String getSectionCd() {
        // Returns whatever was last set, or null if setSectionCd was never called; no default
        // value is supplied.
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
     * 商品検索区分の取得
     * 
     * @return 商品検索区分
     */
    public String getProductSearchType() {
        // Stored and returned as given; nothing here checks the string against a fixed set of
        // search types.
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
     * 詳細発注情報登録リストの取得
     * 
     * @return 詳細発注情報登録リスト
     */
    public List<DetailOrderInfoRegistrationBean> getDetailOrderInfoRegistrationList() {
        // Returns the same list object the setter received, so any change made through it is seen
        // by every holder of this bean; null when unset.
        return detailOrderInfoRegistrationList;
    }

    /**
     * 詳細発注情報登録リストの設定
     * 
     * @param detailOrderInfoRegistrationList
     *            詳細発注情報登録リスト
     */
    public void setDetailOrderInfoRegistrationList(List<DetailOrderInfoRegistrationBean> detailOrderInfoRegistrationList) {
        // Keeps the caller's list reference rather than a copy, so the caller can still change it
        // afterwards; passing null clears it.
        this.detailOrderInfoRegistrationList = detailOrderInfoRegistrationList;
    }

}
