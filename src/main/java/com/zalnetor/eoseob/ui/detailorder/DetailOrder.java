/*
 * Holds one day's order and sales figures for the detail order screen and decides how that day is
 * shown. DateTable reads getCol(0), getCol(1) and the two color getters for its cells. getCol maps
 * a column index to one stored string: index 2 prefers the lock flag over the order count, and
 * index 15 builds HTML-colored temperatures. isOrderCountEditText combines other-store mode, the
 * change and lock flags, classification1, the order limit date and the delivery schedule to decide
 * whether the order count can be edited. getDateTextColor queries MasterDataDao, so the Context
 * must allow database access.
 */
package com.zalnetor.eoseob.ui.detailorder;

import android.content.Context;
import android.graphics.Color;

import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 明細発注のクラスです。
 */
public class DetailOrder {

    /** 日付 */
    private Date date;
    /** 発注数 */
    private String orderCount;
    /** 納品数 */
    private String deliveryCount;
    /** 予測需要数 */
    private String totalSaleCount;
    /** 本部発注数 */
    private String buyerOrderCount;
    /** 顧客数 */
    private String customerCount;
    /** ネットプライス */
    private String netPrice;
    /** ネットプライス数 */
    private String netPriceSaleCount;
    /** 既設ｾｰﾙｽNo */
    private String saleInfo;
    /** 既設ｾｰﾙｽ名 */
    private String saleInfoName;
    /** 特売ｾｯﾄ(値引き) */
    private String discountCount;
    /** 特売ｾｯﾄ(廃棄) */
    private String disposalCount;
    /** 天気 */
    private String weather;
    /** 最高気温 */
    private String maxTemperature;
    /** 最低気温 */
    private String minTemperature;
    /** 既設ｾｰﾙｽ(値段) */
    private String saleSalePrice;
    /** 既設ｾｰﾙｽ(数量) */
    private String saleSaleCount;
    /** 分類１ */
    private String classification1;
    /** 納品予定日 */
    private String deliverySchedule;
    /** 在庫数 */
    private String stockCount;
    /** 商品送信フラグ */
    private String sendProductFlag;
    /** 本部変更フラグ　ﾌﾗｸﾞ「9」＝変更あり */
    private String orderChangeFlag;
    /** ﾛｯｸﾌﾗｸﾞ　値がある場合は入力不可（「値」を表示） */
    private String orderLockFlag;
    /** 発注許容日付 */
    private String orderLimitDate;
    /** 別店舗モードかどうか */
    private boolean isOtherStoreMode;

    /**
     * getDateTextColor uses this only to open MasterDataDao for the holiday check.
     */
    private Context mContext;

    /**
     * Leaves the date and every figure null; getOrderDateWeek then returns null.
     */
    public DetailOrder(Context context) {
        this.mContext = context;
    }

    /**
     * Fills the displayed figures with a single space, the weather with an empty string and both
     * temperatures with "-", so getCol returns text rather than null for columns 2 to 15 until
     * real values are set.
     */
    public DetailOrder(Context context, Date date) {
        this.mContext = context;
        setDate(date);
        setDeliveryCount(" ");
        setOrderCount(" ");
        setTotalSaleCount(" ");
        setCustomerCount(" ");
        setDiscountCount(" ");
        setDisposalCount(" ");
        setNetPriceSaleCount(" ");
        setNetPrice(" ");
        setSaleInfo(" ");
        setSaleInfoName(" ");
        setSaleSalePrice(" ");
        setSaleSaleCount(" ");
        setStockCount(" ");
        setWeather("");
        setMaxTemperature("-");
        setMinTemperature("-");
    }

    /**
     *  テーブルの表示部分にセットするテキストを選択するメソッド。
     * @param _col 表示するテキストのカテゴリ
     * @return 表示するテキスト
     */
    public String getCol(int _col) {
        // Indexes outside 0 to 15 match no case and return the empty string.
        String _value = "";

        switch (_col) {
            // 日付　曜日
            case 0:
                _value = getOrderDateWeek();

                break;
            // 状態
            case 1:
                _value = " ";

                break;
            // 発注数
            case 2:
                // A non-empty lock flag is shown in place of the order count; isOrderCountEditText
                // also hides the editor in that case.
                if (StringUtils.isNotEmpty(orderLockFlag)) {
                    _value = orderLockFlag;
                } else {
                    _value = orderCount;
                }

                break;
            // 納品数
            case 3:
                _value = deliveryCount;

                break;
            // 予測需要数
            case 4:
                _value = totalSaleCount;

                break;
            // 顧客数
            case 5:
                _value = customerCount;
                break;
            // ﾈｯﾄﾌﾟﾗｲｽ
            case 6:
                _value = netPrice;

                break;
            // ﾈｯﾄﾌﾟﾗｲｽ数
            case 7:
                _value = netPriceSaleCount;

                break;
            // 既設ｾｰﾙｽ名
            case 8:
            	_value = saleInfoName;
            	break;
            // 既設ｾｰﾙｽﾍﾟｰｼﾞ(値段)
            case 9:
                _value = saleSalePrice;

                break;
            // 既設ｾｰﾙｽﾍﾟｰｼﾞ(数量)
            case 10:
                _value = saleSaleCount;

                break;
            // 特売ｾｯﾄ(値引き)
            case 11:
                _value = discountCount;

                break;
            // 特売ｾｯﾄ(廃棄)
            case 12:
                _value = disposalCount;

                break;
            // 在庫数
            case 13:
                _value = stockCount;

                break;
            // 天気
            case 14:
                _value = weather;

                break;
            // 気温
            case 15:
                // Produces HTML markup; for example max "25" and min "18" give <font
                // color=red>25</font> / <font color=blue>18</font>, so the caller must render it
                // as HTML or the tags appear as text.
                _value = new StringBuilder().append("<font color=red>").append(maxTemperature).append("</font>")
                        .append(" / ")
                        .append("<font color=blue>").append(minTemperature).append("</font>").toString();
                break;
        }

        return _value;
    }

    /**
     * 日にち ＋ 1つ空白 ＋ 曜日のテキストを生成します。
     * @return 日にち＋ 1つ空白 + 曜日
     */
    public String getOrderDateWeek() {
        String _date = null;

        // A missing date yields null, which DateTable puts directly into the header cell.
        if (date == null) {
            return _date;
        }

        StringBuffer sb = new StringBuffer();
        // The text is the month-day form from DateUtils, then a space, then the Japanese weekday
        // from DateUtils.
        sb.append(DateUtils.getStringMd(date)).append(" ").append(DateUtils.getJapaneseWeeks(date));
        _date = sb.toString();

        return _date;
    }

    /**
     * 日付の背景色を返します。
     * @return 日付の背景色
     */
    public int getDateBackgroundColor() {
        int color;

        // isToday is true only for dates after today, so those dates get white and today and
        // earlier dates get the #ffcc66 background.
        if (isToday()) {
            color = Color.WHITE;
        } else {
            color = Color.parseColor("#ffcc66");
        }

        return color;
    }

    /**
     * 日付のテキストの色を返します。
     * @return 日付のテキストの色
     */
    public int getDateTextColor() {
        // Red is the default and stays when master data marks the date as a holiday; otherwise
        // Saturday gives blue, Sunday red and every other day black.
        int color = Color.RED;
        // The holiday lookup takes the request-date string form of the date.
        String _date = DateUtils.dateToRequestDate(date);

        // 休日チェック
        MasterDataDao masterDataDao = new MasterDataDao(mContext);
        boolean isHoliday = masterDataDao.isHoliday(_date);

        if(!isHoliday) {

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SATURDAY:
                    color = Color.BLUE;

                    break;
                case Calendar.SUNDAY:
                    color = Color.RED;

                    break;
                default:
                    color = Color.BLACK;

                    break;
            }
        }

        return color;
    }

    /**
     * 背景色が白の日付かどうかを返します。
     * @return 背景色が白の日付か
     */
    public boolean isToday() {
        // Both dates go through DateUtils.dateToDate before comparing, and compareTo > 0 means the
        // stored date is strictly later, so today itself returns false.
        Date _today = DateUtils.dateToDate(new Date());
        Date _date = DateUtils.dateToDate(date);

        return (_date.compareTo(_today) > 0) ? true : false;
    }

    /**
     * 指定した行と列に商品発注EditTextが表示されるかどうかを返します。
     * @return 商品発注EditTextを表示するかどうか
     */
    public boolean isOrderCountEditText() {
        boolean result;

        // 別店舗モードなら表示しない
        if (isOtherStoreMode) {
            // The checks run in order and the first one that matches returns false: other-store
            // mode, change flag "9", then a non-empty lock flag.
            return false;
        }

        // 本部訂正フラグが9(変更あり)の場合
        if("9".equals(orderChangeFlag)) {
            return false;
        }

        // ロックフラグがセットされている場合
        if(StringUtils.isNotEmpty(orderLockFlag)) {
            return false;
        }
        // _date, the limit date and the schedule are parsed as integers below, so each must be
        // numeric or parseInt throws NumberFormatException.
        String _date = DateUtils.dateToRequestDate(date);
        result = true;

        // Without classification1 the order count is never editable.
        if (classification1 != null) {

            // 発注許容日付が指定あり
            if(StringUtils.isNotEmpty(orderLimitDate)) {
                // 発注許容日付を超える場合は、発注対象外
                if ( Integer.parseInt(_date) > Integer.parseInt(orderLimitDate)) {
                    // ただし、ﾀﾞｲｺｰの場合は発注対象とする
                    if ("03".equals(classification1)) {
                    } else {
                        // Past the limit date only classification1 "03" stays eligible; every
                        // other value returns false here.
                        return false;
                    }
                }
            }

            // 分類１が「土日登録の日配商品」の場合
            if ("04".equals(classification1)) {

                // 来週の水曜日
                if (StringUtils.isNotEmpty(deliverySchedule) && Integer.parseInt(_date) >= Integer.parseInt(deliverySchedule)) {
                    // For "04" the date must be on or after deliverySchedule and also on or after
                    // next week's Wednesday; an empty schedule makes the count non-editable.
                    String _nextWeekWed = DateUtils.dateToRequestDate(DateUtils.getNextWeekWednesday());

                    if ( Integer.parseInt(_nextWeekWed) > Integer.parseInt(_date)) {
                        result = false;
                    }
                } else {
                    result = false;
                }

            } else {

                // その他の発注
                if (!_date.equals(deliverySchedule)) {
                    // Other classifications are editable only on the exact schedule date, compared
                    // as strings, so a null schedule gives false.
                    result = false;
                }
            }

        } else {
            result = false;
        }

        return result;
    }

    /**
     * 赤字のテキストが存在するかチェックします。TRUE=存在する
     * @return 赤字のテキストが存在するかどうか
     */
    public boolean isExistBuyerOrderCount() {
        // True when the head-office order count holds any non-empty text; a single space counts as
        // present.
        return StringUtils.isNotEmpty(buyerOrderCount);
    }

    /**
     * 日付を取得します。
     * @return DateTime
     */
    public Date getDate() {
        return date;
    }

    /**
     * 日付をセットします。
     * @param date 日付
     */
    public void setDate(Date date) {
        // The date constructor sets this; getCol(0), the color getters, isToday and
        // isOrderCountEditText all read it.
        this.date = date;
    }

    /**
     * オーダーカウントを返します。
     * @return 数値
     */
    public String getOrderCount() {
        return orderCount;
    }

    /**
     * オーダーカウントをセットします。
     * @param orderCount 数値
     */
    public void setOrderCount(String orderCount) {
        // getCol(2) shows this only while the lock flag is empty.
        this.orderCount = orderCount;
    }

    /**
     * デリバリーカウントを返します。
     * @return 数値
     */
    public String getDeliveryCount() {
        return deliveryCount;
    }

    /**
     * デリバリーカウントをセットします。
     * @param deliveryCount 数値
     */
    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    /**
     * 総売上数を返します。
     * @return 数値
     */
    public String getTotalSaleCount() {
        return totalSaleCount;
    }

    /**
     * 総売上数をセットします。
     * @param totalSaleCount 数値
     */
    public void setTotalSaleCount(String totalSaleCount) {
        this.totalSaleCount = totalSaleCount;
    }

    /**
     * 顧客数を返します。
     * @return 数値
     */
    public String getCustomerCount() {
        return customerCount;
    }

    /**
     * 顧客数をセットします。
     * @param customerCount 数値
     */
    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
    }

    /**
     * ネットプライスを返します。
     * @return 数値
     */
    public String getNetPrice() {
        return netPrice;
    }

    /**
     * ネットプライスをセットします。
     * @param netPrice 数値
     */
    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    /**
     * ネットプライスカウントを返します。
     * @return 数値
     */
    public String getNetPriceSaleCount() {
        return netPriceSaleCount;
    }

    /**
     * ネットプライスカウントをセットします。
     * @param netPriceSaleCount 数値
     */
    public void setNetPriceSaleCount(String netPriceSaleCount) {
        this.netPriceSaleCount = netPriceSaleCount;
    }

    /**
     * セールインフォを返します。
     * @return 数値
     */
    public String getSaleInfo() {
        return saleInfo;
    }

    /**
     * セールインフォをセットします。
     * @param saleInfo 数値
     */
    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * セールセールプライスを返します。
     * @return 数値
     */
    public String getSaleSalePrice() {
        return saleSalePrice;
    }

    /**
     * セールセールプライスをセットします。
     * @param saleSalePrice 数値
     */
    public void setSaleSalePrice(String saleSalePrice) {
        this.saleSalePrice = saleSalePrice;
    }

    /**
     * セールセールカウントを返します。
     * @return 数値
     */
    public String getSaleSaleCount() {
        return saleSaleCount;
    }

    /**
     * セールセールカウントをセットします。
     * @param saleSaleCount 数値
     */
    public void setSaleSaleCount(String saleSaleCount) {
        this.saleSaleCount = saleSaleCount;
    }

    /**
     * 割引カウントを返します。
     * @return 数値
     */
    public String getDiscountCount() {
        return discountCount;
    }

    /**
     * 割引カウントをセットします。
     * @param discountCount 数値
     */
    public void setDiscountCount(String discountCount) {
        this.discountCount = discountCount;
    }

    /**
     * 廃棄カウントを返します。
     * @return 数値
     */
    public String getDisposalCount() {
        return disposalCount;
    }

    /**
     * 廃棄カウントをセットします。
     * @param disposalCount 数値
     */
    public void setDisposalCount(String disposalCount) {
        this.disposalCount = disposalCount;
    }

    /**
     * 在庫カウントを返します。
     * @return 数値
     */
    public String getStockCount() {
        return stockCount;
    }

    /**
     * 在庫カウントをセットします。
     * @param stockCount 数値
     */
    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    /**
     * 天気を返します。
     * @return 文字列
     */
    public String getWeather() {
        return weather;
    }

    /**
     * 天気をセットします。
     * @param weather 文字列
     */
    public void setWeather(String weather) {
        // getCol(14) returns this as is; the date constructor sets it to an empty string rather
        // than a space.
        this.weather = weather;
    }

    /**
     * 最大温度を返します。
     * @return 数値
     */
    public String getMaxTemperature() {
        return maxTemperature;
    }

    /**
     * 最大温度をセットします。
     * @param maxTemperature 数値
     */
    public void setMaxTemperature(String maxTemperature) {
        // Placed inside the red font tag of getCol(15).
        this.maxTemperature = maxTemperature;
    }

    /**
     * 最小温度を返します。
     * @return 数値
     */
    public String getMinTemperature() {
        return minTemperature;
    }

    /**
     * 最小温度をセットします。
     * @param minTemperature 数値
     */
    public void setMinTemperature(String minTemperature) {
        // Placed inside the blue font tag of getCol(15).
        this.minTemperature = minTemperature;
    }

    /**
     * セールインフォ名を返します。
     * @return 文字列
     */
    public String getSaleInfoName() {
        return saleInfoName;
    }

    /**
     * セールインフォ名をセットします。
     * @param saleInfoName 文字列
     */
    public void setSaleInfoName(String saleInfoName) {
        this.saleInfoName = saleInfoName;
    }

    /**
     * 分類1を返します。
     * @return 文字列
     */
    public String getClassification1() {
        return classification1;
    }

    /**
     * 分類1をセットします。
     * @param classification1 文字列
     */
    public void setClassification1(String classification1) {
        // null makes isOrderCountEditText return false, and "03" and "04" take their own paths
        // there.
        this.classification1 = classification1;
    }

    /**
     * 納品予定日を返します。
     * @return 文字列
     */
    public String getDeliverySchedule() {
        return deliverySchedule;
    }

    /**
     * 納品予定日をセットします。
     * @param deliverySchedule 文字列
     */
    public void setDeliverySchedule(String deliverySchedule) {
        // Most classifications require this to equal the request-date string exactly; for "04" it
        // is parsed as an integer.
        this.deliverySchedule = deliverySchedule;
    }

    /**
     * 商品送信フラグを返します。
     * @return 文字列
     */
    public String getSendProductFlag() {
        return sendProductFlag;
    }

    /**
     * 商品送信フラグをセットします。
     * @param sendProductFlag 文字列
     */
    public void setSendProductFlag(String sendProductFlag) {
        this.sendProductFlag = sendProductFlag;
    }

    /**
     * バイヤーオーダーカウントを返します。
     * @return 文字列
     */
    public String getBuyerOrderCount() {
        return buyerOrderCount;
    }

    /**
     * バイヤーオーダーカウントをセットします。
     * @param buyerOrderCount 文字列
     */
    public void setBuyerOrderCount(String buyerOrderCount) {
        // isExistBuyerOrderCount reports whether this holds any non-empty text.
        this.buyerOrderCount = buyerOrderCount;
    }

    /**
     * オーダーチェンジフラグを返します。
     * @return 文字列
     */
    public String getOrderChangeFlag() {
        return orderChangeFlag;
    }

    /**
     * オーダーチェンジフラグをセットします。
     * @param orderChangeFlag 文字列
     */
    public void setOrderChangeFlag(String orderChangeFlag) {
        // Only the value "9" blocks editing in isOrderCountEditText.
        this.orderChangeFlag = orderChangeFlag;
    }

    /**
     * オーダーロックフラグを返します。
     * @return 文字列
     */
    public String getOrderLockFlag() {
        return orderLockFlag;
    }

    /**
     * オーダーロックフラグをセットします。
     * @param orderLockFlag 文字列
     */
    public void setOrderLockFlag(String orderLockFlag) {
        // Any non-empty value blocks editing and replaces the order count shown by getCol(2).
        this.orderLockFlag = orderLockFlag;
    }

    /**
     * 発注許容日付を返します。
     * @return 文字列
     */
    public String getOrderLimitDate() {
        return orderLimitDate;
    }

    /**
     * 発注許容日付をセットします。
     * @param orderLimitDate 文字列
     */
    public void setOrderLimitDate(String orderLimitDate) {
        // Read only when classification1 is set; an empty value skips the limit check.
        this.orderLimitDate = orderLimitDate;
    }

    public boolean isOtherStoreMode() {
        return isOtherStoreMode;
    }

    public void setOtherStoreMode( boolean isOtherStoreMode) {
        // When true, isOrderCountEditText returns false before any other check runs.
        this.isOtherStoreMode = isOtherStoreMode;
    }
}
