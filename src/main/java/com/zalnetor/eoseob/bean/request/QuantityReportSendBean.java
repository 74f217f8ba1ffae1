/*
 * Carries a process date and a key as strings for a quantity report send. Both start as null, and
 * the setters store values unchanged.
 */
package com.zalnetor.eoseob.bean.request;

/**
 * 
 * 数量報告送信Bean
 * 
 */
public class QuantityReportSendBean implements IRequestBean {

    private String processDate = null;

    private String key = null;

    public String getProcessDate() {
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
