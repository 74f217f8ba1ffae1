package com.zalnetor.eoseob.bean.response;

/**
 * ログイン のレスポンス情報を格納したBean.
 */
public class LoginResponseBean implements IResponseBean {
    /**
     * セール商品マスタのバージョン.
     */
    private String version;

    /** セール商品マスタのダウンロードパス */
    private String downloadUrl;

    /** セール商品マスタのダウンロードファイル名 */
    private String downloadFile;

    /** IMEのバージョン */
    private String imeVersion;

    /** IMEのダウンロードパス */
    private String imeDownloadUrl;

    /** IMEのダウンロードインストーラー名 */
    private String imeDownloadFile;

    /** サーバー日付 */
    private String serverDate;

    /**
     * セール商品マスタのバージョンを取得します。
     * @return セール商品マスタのバージョン
     */
    public String getVersion() {
        // The version is held as text. This bean does not compare it with any other version.
        return version;
    }

    /**
     * セール商品マスタのバージョンを設定します。
     * @param version セール商品マスタのバージョン
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * セール商品マスタのダウンロードパスを取得します。
     * @return セール商品マスタのダウンロードパス
     */
    public String getDownloadUrl() {
        // downloadUrl and downloadFile are separate values. This class does not join them into one
        // path.
        return downloadUrl;
    }

    /**
     * セール商品マスタのダウンロードパスを設定します。
     * @param downloadUrl セール商品マスタのダウンロードパス
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * セール商品マスタのダウンロードファイル名を取得します。
     * @return セール商品マスタのダウンロードファイル名
     */
    public String getDownloadFile() {
        return downloadFile;
    }

    /**
     * セール商品マスタのダウンロードファイル名を設定します。
     * @param downloadFile セール商品マスタのダウンロードファイル名
     */
    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    /**
     * IMEのバージョンを取得します。
     * @return IMEのバージョン
     */
    public String getImeVersion() {
        return imeVersion;
    }

    /**
     * IMEのバージョンを設定します。
     * @param imeVersion IMEのバージョン
     */
    public void setImeVersion(String imeVersion) {
        this.imeVersion = imeVersion;
    }

    /**
     * IMEのダウンロードパスを取得します。
     * @return IMEのダウンロードパス
     */
    public String getImeDownloadUrl() {
        // imeDownloadUrl and imeDownloadFile are likewise kept apart and are never combined here.
        return imeDownloadUrl;
    }

    /**
     * IMEのダウンロードパスを設定します。
     * @param imeDownloadUrl IMEのダウンロードパス
     */
    public void setImeDownloadUrl(String imeDownloadUrl) {
        this.imeDownloadUrl = imeDownloadUrl;
    }

    /**
     * IMEのダウンロードインストーラー名を取得します。
     * @return IMEのダウンロードインストーラー名
     */
    public String getImeDownloadFile() {
        return imeDownloadFile;
    }

    /**
     * IMEのダウンロードインストーラー名を設定します。
     * @param imeDownloadFile IMEのダウンロードインストーラー名
     */
    public void setImeDownloadFile(String imeDownloadFile) {
        this.imeDownloadFile = imeDownloadFile;
    }

    /**
     * サーバー日付を取得します。
     * @return サーバー日付
     */
    public String getServerDate() {
        // The server date is plain text, with no format or time zone applied in this class.
        return serverDate;
    }

    /**
     * サーバー日付を設定します。
     * @param serverDate サーバー日付
     */
    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

}
