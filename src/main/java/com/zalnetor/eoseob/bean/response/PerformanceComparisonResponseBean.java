/*
 * Holds sales performance for one product: identity fields plus two lists of
 * PerformanceComparisonInfoResponseBean, one named as reference-year data and one as current-year
 * comparison data. Both lists share the same element type, so the list an entry sits in is the
 * only thing that tells reference from comparison. Every value is stored and returned unchanged,
 * and each field is null until its setter runs.
 */
package com.zalnetor.eoseob.bean.response;

import java.util.List;

/**
 * 売上実績情報を格納したBean.
 */
public class PerformanceComparisonResponseBean implements IResponseBean {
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
     * 対応付け検索種別.
     */
    private String productSearchType;

    /**
     * 基準年同一指標水準情報.
     */
    private List<PerformanceComparisonInfoResponseBean> referenceInfoResponseList;

    /**
     * 当年比較期間情報.
     */
    private List<PerformanceComparisonInfoResponseBean> comparisonInfoResponseList;

    /**
     * 商品CDを取得します。
     * @return 商品CD
     */
    public String getProductCd() {
        return productCd;
    }

    /**
     * 商品CDを設定します。
     * @param productCd 商品CD
     */
    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }

    /**
     * JANPOSCDを取得します。
     * @return JANPOSCD
     */
    public String getJanPosCd() {
        return janPosCd;
    }

    /**
     * JANPOSCDを設定します。
     * @param janPosCd JANPOSCD
     */
    public void setJanPosCd(String janPosCd) {
        this.janPosCd = janPosCd;
    }

    /**
     * 商品名を取得します。
     * @return 商品名
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 商品名を設定します。
     * @param productName 商品名
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 規格を取得します。
     * @return 規格
     */
    public String getStandard() {
        return standard;
    }

    /**
     * 規格を設定します。
     * @param standard 規格
     */
    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * 対応付け検索種別を取得します。
     * @return 対応付け検索種別
     */
    public String getProductSearchType() {
        // The search type is returned as stored, and this class places no limits on its values.
        return productSearchType;
    }

    /**
     * 対応付け検索種別を設定します。
     * @param productSearchType 対応付け検索種別
     */
    public void setProductSearchType(String productSearchType) {
        this.productSearchType = productSearchType;
    }

    /**
     * 基準年同一指標水準情報を取得します。
     * @return 基準年同一指標水準情報
     */
    public List<PerformanceComparisonInfoResponseBean> getReferenceInfoResponseList() {
        // Returns the reference list object itself, not a copy, so edits made through it change
        // this bean's data.
        return referenceInfoResponseList;
    }

    /**
     * 基準年同一指標水準情報一覧を設定します。
     * @param referenceInfoResponseList 基準年同一指標水準情報一覧
     */
    public void setReferenceInfoResponseList(List<PerformanceComparisonInfoResponseBean> referenceInfoResponseList) {
        // No check ties the two lists together, so they may differ in length or be null
        // independently.
        this.referenceInfoResponseList = referenceInfoResponseList;
    }

    /**
     * 当年比較期間情報一覧を取得します。
     * @return 当年比較期間情報一覧
     */
    public List<PerformanceComparisonInfoResponseBean> getComparisonInfoResponseList() {
        return comparisonInfoResponseList;
    }

    /**
     * 当年比較期間情報一覧を設定します。
     * @param comparisonInfoResponseList 当年比較期間情報一覧
     */
    public void setComparisonInfoResponseList(List<PerformanceComparisonInfoResponseBean> comparisonInfoResponseList) {
        // Keeps the caller's list reference, so entries added to that list later also appear here.
        this.comparisonInfoResponseList = comparisonInfoResponseList;
    }
}
