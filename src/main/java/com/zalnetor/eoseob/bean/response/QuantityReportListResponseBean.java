package com.zalnetor.eoseob.bean.response;

/**
 * 数量報告一覧のレスポンス情報を格納したBean.
 */
public class QuantityReportListResponseBean extends InfoListResponseBean {
    /**
     * 登録日.
     */
    private String registDate;

    /**
     * 発注ステータス.
     */
    private String orderStatus;

    /**
     * 処理日.
     */
    private String processDate;

    /**
     * 登録日を取得します。
     * @return 登録日
     */
    public String getRegistDate() {
        return registDate;
    }

    /**
     * 登録日を設定します。
     * @param registDate 登録日
     */
    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    /**
     * 発注ステータスを取得します。
     * @return 発注ステータス
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * 発注ステータスを設定します。
     * @param orderStatus 発注ステータス
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * 処理日を取得します。
     * @return 処理日
     */
    public String getProcessDate() {
        return processDate;
    }

    /**
     * 処理日を設定します。
     * @param processDate 処理日
     */
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }
}
