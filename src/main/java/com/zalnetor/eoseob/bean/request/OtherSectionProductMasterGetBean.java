/*
 * Carries one section code as an IRequestBean for RequestBean's data array. The getter and setter
 * only read and write that field, which is null until set.
 */
package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 他部門商品マスタ取得Bean
 * 
 */
public class OtherSectionProductMasterGetBean implements IRequestBean {

    /**
     * 事業部コード
     */
    private String sectionCd;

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

}
