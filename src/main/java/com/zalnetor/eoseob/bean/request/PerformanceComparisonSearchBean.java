package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 対比検索Bean
 * 
 */
public class PerformanceComparisonSearchBean implements IRequestBean {

    /** 対比先店舗コード */
    private String targetStoreCd;

    /** 対比元店舗コード */
    private String comparsionStoreCd;

    /**
     * 基準コード
     */
    private String code;

    /**
     * 商品検索区分
     */
    private String productSearchType;

    /**
     * 対比基準年月
     */
    private String referenceYM;

    /**
     * 対比比較年月
     */
    private String comparisonYM;

    /**
     * 対比先店舗コードの取得
     * 
     * @return 対比先店舗コード
     */
    public String getTargetStoreCd() {
        // The target and comparison store codes are independent, and nothing here stops them from
        // being equal.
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
    public String getComparsionStoreCd() {
        // The accessor names keep the spelling "Comparsion". Renaming them changes the JavaBeans
        // property name.
        return comparsionStoreCd;
    }

    /**
     * 対比元店舗コードの設定
     * 
     * @param comparsionStoreCd
     *            対比元店舗コード
     */
    public void setComparsionStoreCd(String comparsionStoreCd) {
        this.comparsionStoreCd = comparsionStoreCd;
    }

    /**
     * 基準コードの取得
     * 
     * @return 基準コード
     */
    public String getCode() {
        // The code is stored as given and is not tied to productSearchType here.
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
     * 対比基準年月の取得
     * 
     * @return 対比基準年月
     */
    public String getReferenceYM() {
        // The reference and comparison year-months are independent strings. Nothing here checks
        // their format or that one comes before the other.
        return referenceYM;
    }

    /**
     * 対比基準年月の設定
     * 
     * @param referenceYM
     *            対比基準年月
     */
    public void setReferenceYM(String referenceYM) {
        this.referenceYM = referenceYM;
    }

    /**
     * 対比比較年月の取得
     * 
     * @return 対比比較年月
     */
    public String getComparisonYM() {
        return comparisonYM;
    }

    /**
     * 対比比較年月の設定
     * 
     * @param comparisonYM
     *            対比比較年月
     */
    public void setComparisonYM(String comparisonYM) {
        this.comparisonYM = comparisonYM;
    }

}
