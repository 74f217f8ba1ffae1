/*
 * Extends the inventory-check bean with a big class code and a target store code. It inherits the
 * product, stock, rack and price fields.
 */
package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 数量報告登録Bean
 * 
 */
public class QuantityReportRegistrationBean extends InventoryCheckRegistrationBean implements IRequestBean {

    private String bigClassCd = null;

    /**
     * The field name starts with a capital letter, so its setter assigns it without this.
     */
    private String TargetStoreCd = null;

    public String getBigClassCd() {
        return bigClassCd;
    }

    public void setBigClassCd(String bigClassCd) {
        this.bigClassCd = bigClassCd;
    }

    public String getTargetStoreCd() {
        return TargetStoreCd;
    }

    public void setTargetStoreCd(String targetStoreCd) {
        TargetStoreCd = targetStoreCd;
    }

}
