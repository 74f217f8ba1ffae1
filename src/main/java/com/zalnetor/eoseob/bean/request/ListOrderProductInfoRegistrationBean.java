/*
 * Groups one product, identified by a product code and a JAN/POS code, with a list of per-order
 * entries. Each entry carries a plan code, an order ID, an order count and a delivery date as
 * strings. Like the entries it holds, it does not implement IRequestBean.
 */
package com.zalnetor.eoseob.bean.request;

import java.util.List;

/**
 *
 * 
 * 商品別一覧発注情報登録Bean
 * 
 */
public class ListOrderProductInfoRegistrationBean {

    /**
     * 商品コード
     */
    private String productCd;

    /**
     * ＪＡＮ／ＰＯＳコード
     */
    private String janPosCd;

    /**
     * 一覧発注情報登録リスト
     */
    private List<ListOrderInfoRegistrationBean> listOrderInfoRegistrationList;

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
     * 一覧発注情報登録リストの取得
     * 
     * @return 一覧発注情報登録リスト
     */
    public List<ListOrderInfoRegistrationBean> getListOrderInfoRegistrationList() {
        // Returns the same list reference that was set, or null if the setter was never called;
        // adding to it changes this bean's contents.
        return listOrderInfoRegistrationList;
    }

    /**
     * 一覧発注情報登録リストの設定
     * 
     * @param listOrderInfoRegistrationList
     *            一覧発注情報登録リスト
     */
    public void setListOrderInfoRegistrationList(
            List<ListOrderInfoRegistrationBean> listOrderInfoRegistrationList) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through the getter.
        this.listOrderInfoRegistrationList = listOrderInfoRegistrationList;
    }

}
