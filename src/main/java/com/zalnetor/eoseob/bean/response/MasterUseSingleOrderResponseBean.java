package com.zalnetor.eoseob.bean.response;

/**
 * マスタ利用単品発注のレスポンス情報を格納したBean.
 */
public class MasterUseSingleOrderResponseBean implements IResponseBean {
    /**
     * 登録結果.
     */
    private boolean registrationResult;

    /**
     * メッセージ.
     */
    private String message;

    /**
     * 発注ID.
     */
    private String orderId;

    /**
     * 登録結果を取得します。
     * @return 登録結果
     */
    public boolean isRegistrationResult() {
        return registrationResult;
    }

    /**
     * 登録結果を設定します。
     * @param registrationResult 登録結果
     */
    public void setRegistrationResult(boolean registrationResult) {
        this.registrationResult = registrationResult;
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
     * 発注IDを取得します。
     * @return 発注ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 発注IDを設定します。
     * @param orderId 発注ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
