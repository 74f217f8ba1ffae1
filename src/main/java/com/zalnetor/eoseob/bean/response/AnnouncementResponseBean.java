package com.zalnetor.eoseob.bean.response;

/**
 * お知らせ情報のレスポンス情報を格納したBean.
 */
public class AnnouncementResponseBean implements IResponseBean {
    /**
     * 日付.
     */
    private String announcementDate;

    /**
     * お知らせ情報.
     */
    private String announcementInfo;

    /**
     * 日付を取得します。
     * @return 日付
     */
    public String getAnnouncementDate() {
        // The date is kept as text exactly as set. No format is checked or applied here, and the
        // field stays null until it is set.
        return announcementDate;
    }

    /**
     * 日付を設定します。
     * @param announcementDate 日付
     */
    public void setAnnouncementDate(String announcementDate) {
        this.announcementDate = announcementDate;
    }

    /**
     * お知らせ情報を取得します。
     * @return お知らせ情報
     */
    public String getAnnouncementInfo() {
        return announcementInfo;
    }

    /**
     * お知らせ情報を設定します。
     * @param announcementInfo お知らせ情報
     */
    public void setAnnouncementInfo(String announcementInfo) {
        this.announcementInfo = announcementInfo;
    }
}
