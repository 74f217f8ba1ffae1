package com.zalnetor.eoseob.bean.response;

/**
 * 処理結果を格納したBean.
 */
public class ResponseBean {
    /**
     * 処理結果.
     */
    private boolean result;

    /**
     * セッション有効.
     */
    private boolean sessionAlive;

    /**
     * メッセージID.
     */
    private String messageId;

    /**
     * メッセージ.
     */
    private String message;

    /**
     * 検索結果件数.
     */
    private String searchResultCount;

    /**
     * レスポンスBeanクラス名.
     * data 配列の要素のクラスの完全修飾名で、JsonConvは要素をこのクラスに変換します。
     */
    private String className;

    /**
     * レスポンスBean配列.
     */
    private IResponseBean[] data;

    /**
     * 処理結果を取得します。
     * @return 処理結果
     */
    public boolean isResult() {
        return result;
    }

    /**
     * 処理結果を設定します。
     * @param result 処理結果
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * セッション有効を取得します。
     * @return セッション有効
     */
    public boolean isSessionAlive() {
        return sessionAlive;
    }

    /**
     * セッション有効を設定します。
     * @param sessionAlive セッション有効
     */
    public void setSessionAlive(boolean sessionAlive) {
        this.sessionAlive = sessionAlive;
    }

    /**
     * メッセージIDを取得します。
     * @return メッセージID
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * メッセージIDを設定します。
     * @param messageId メッセージID
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * メッセージを取得します。
     * @return メッセージ
     */
    public String getMessage() {
        return message;
    }

    /**
     * メッセージを設定します。
     * @param message メッセージ
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 検索結果件数を取得します。
     * @return 検索結果件数
     */
    public String getSearchResultCount() {
        return searchResultCount;
    }

    /**
     * 検索結果件数を設定します。
     * @param searchResultCount 検索結果件数
     */
    public void setSearchResultCount(String searchResultCount) {
        this.searchResultCount = searchResultCount;
    }

    /**
     * レスポンスBeanクラス名を取得します。
     * @return レスポンスBeanクラス名
     */
    public String getClassName() {
        return className;
    }

    /**
     * レスポンスBeanクラス名を設定します。
     * @param className レスポンスBeanクラス名
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * レスポンスBean配列を取得します。
     * @return レスポンスBean配列
     */
    public IResponseBean[] getData() {
        return data;
    }

    /**
     * レスポンスBean配列を設定します。
     * @param data レスポンスBean配列
     */
    public void setData(IResponseBean[] data) {
        this.data = data;
    }
}
