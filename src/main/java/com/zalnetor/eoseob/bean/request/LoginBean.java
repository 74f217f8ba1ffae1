package com.zalnetor.eoseob.bean.request;

/**
 *
 * 
 * ログインBean
 * 
 */
public class LoginBean implements IRequestBean {

    /**
     * ユーザID
     */
    private String userId;

    /**
     * パスワード
     */
    private String password;

    /**
     * 店舗コード
     */
    private String storeCd;

    /**
     * 部門コード
     */
    private String sectionCd;

    /**
     * IPアドレス
     */
    private String ipAddress;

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
     * パスワードの取得
     * 
     * @return パスワード
     */
    public String getPassword() {
        return password;
    }

    /**
     * パスワードの設定
     * 
     * @param password
     *            パスワード
     */
    public void setPassword(String password) {
        this.password = password;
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

}
