package com.zalnetor.eoseob.bean.response;

/**
 * 実行結果(レスポンスのヘッダと処理結果)を格納したBean.
 */
public class ResultBean {
    /**
     * バージョン.
     */
    private String version;

    /**
     * 機能ID.
     */
    private String functionId;

    /**
     * 処理.
     */
    private String process;

    /**
     * ユーザID.
     */
    private String userId;

    /**
     * 部門コード.
     */
    private String sectionCd;

    /**
     * 店舗コード.
     */
    private String storeCd;

    /**
     * 地区コード.
     */
    private String areaCd;

    /**
     * IPアドレス.
     */
    private String ipAddress;

    /**
     * 処理結果.
     */
    private ResponseBean response;

    /**
     * バージョンを取得します。
     * @return バージョン
     */
    public String getVersion() {
        return version;
    }

    /**
     * バージョンを設定します。
     * @param version バージョン
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 機能IDを取得します。
     * @return 機能ID
     */
    public String getFunctionId() {
        return functionId;
    }

    /**
     * 機能IDを設定します。
     * @param functionId 機能ID
     */
    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * 処理を取得します。
     * @return 処理
     */
    public String getProcess() {
        return process;
    }

    /**
     * 処理を設定します。
     * @param process 処理
     */
    public void setProcess(String process) {
        this.process = process;
    }

    /**
     * ユーザIDを取得します。
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザIDを設定します。
     * @param userId ユーザID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 部門コードを取得します。
     * @return 部門コード
     */
    public String getSectionCd() {
        return sectionCd;
    }

    /**
     * 部門コードを設定します。
     * @param sectionCd 部門コード
     */
    public void setSectionCd(String sectionCd) {
        this.sectionCd = sectionCd;
    }

    /**
     * 店舗コードを取得します。
     * @return 店舗コード
     */
    public String getStoreCd() {
        return storeCd;
    }

    /**
     * 店舗コードを設定します。
     * @param storeCd 店舗コード
     */
    public void setStoreCd(String storeCd) {
        this.storeCd = storeCd;
    }

    /**
     * 地区コードを取得します。
     * @return 地区コード
     */
    public String getAreaCd() {
        return areaCd;
    }

    /**
     * 地区コードを設定します。
     * @param areaCd 地区コード
     */
    public void setAreaCd(String areaCd) {
        this.areaCd = areaCd;
    }

    /**
     * IPアドレスを取得します。
     * @return IPアドレス
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * IPアドレスを設定します。
     * @param ipAddress IPアドレス
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 処理結果を取得します。
     * @return 処理結果
     */
    public ResponseBean getResponse() {
        return response;
    }

    /**
     * 処理結果を設定します。
     * @param response 処理結果
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }
}
