package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * 実行Bean
 * 
 */
public class ExecutionBean {

    /**
     * バージョン
     */
    private String version;

    /**
     * 機能ID
     */
    private String functionId;

    /**
     * 処理
     */
    private String process;

    /**
     * ユーザID
     */
    private String userId;

    /**
     * 部門コード
     */
    private String sectionCd;

    /**
     * 店舗コード
     */
    private String storeCd;

    /**
     * 地区コード
     */
    private String areaCd;

    /**
     * IPアドレス
     */
    private String ipAddress;

    /**
     * リクエストBean
     */
    private RequestBean request;

    /**
     * バージョンの取得
     * 
     * @return バージョン
     */
    public String getVersion() {
        return version;
    }

    /**
     * バージョンの設定
     * 
     * @param version
     *            バージョン
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 機能IDの取得
     * 
     * @return 機能ID
     */
    public String getFunctionId() {
        return functionId;
    }

    /**
     * 機能IDの設定
     * 
     * @param functionId
     *            機能ID
     */
    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * 処理の取得
     * 
     * @return 処理
     */
    public String getProcess() {
        return process;
    }

    /**
     * 処理の設定
     * 
     * @param process
     *            処理
     */
    public void setProcess(String process) {
        this.process = process;
    }

    /**
     * ユーザIDの取得
     * 
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザIDの設定
     * 
     * @param userId
     *            ユーザID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 部門コードの取得
     * 
     * @return 部門コード
     */
    public String getSectionCd() {
        return sectionCd;
    }

    /**
     * 部門コードの設定
     * 
     * @param sectionCd
     *            部門コード
     */
    public void setSectionCd(String sectionCd) {
        this.sectionCd = sectionCd;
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
     * 地区コードの取得
     * 
     * @return 地区コード
     */
    public String getAreaCd() {
        return areaCd;
    }

    /**
     * 地区コードの設定
     * 
     * @param areaCd
     *            地区コード
     */
    public void setAreaCd(String areaCd) {
        this.areaCd = areaCd;
    }

    /**
     * IPアドレスの取得
     * 
     * @return IPアドレス
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * IPアドレスの設定
     * 
     * @param ipAddress
     *            IPアドレス
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * リクエストBeanの取得
     * 
     * @return リクエストBean
     */
    public RequestBean getRequest() {
        return request;
    }

    /**
     * リクエストBeanの設定
     * 
     * @param request
     *            リクエストBean
     */
    public void setRequest(RequestBean request) {
        this.request = request;
    }

}
