/*
 * Holds a single error report string for a request. The field starts as null, and the setter
 * replaces it without any check.
 */
package com.zalnetor.eoseob.bean.request;

/**
 * エラーレポート登録リクエストBean
 * 
 * 
 */
public class ErrorReportRegistrationBean implements IRequestBean {

    /** エラーレポート */
    private String errorReport = null;

    /**
     * エラーレポート取得
     * 
     * @return エラーレポート
     */
    public String getErrorReport() {
        return errorReport;
    }

    /**
     * エラーレポート設定
     * @param errorReport エラーレポート
     */
    public void setErrorReport(String errorReport) {
        // Stores the given reference as is, so null or empty input is kept.
        this.errorReport = errorReport;
    }

}
