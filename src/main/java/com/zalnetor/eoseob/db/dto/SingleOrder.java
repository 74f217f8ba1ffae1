/*
 * Holds one row of the single_order table as text fields, with column-name constants for building
 * queries and a Context used only for a holiday lookup. Besides plain getters and setters,
 * getDateTextColor turns the stored order date into a display colour: it asks MasterDataDao
 * whether the date is a holiday, then falls back to the weekday. The Context must be given at
 * construction because that method builds a new MasterDataDao from it on each call. Counts,
 * prices, flags and weather values are all kept as strings without parsing.
 */
package com.zalnetor.eoseob.db.dto;

import android.content.Context;
import android.graphics.Color;

import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.utils.DateUtils;

import java.util.Calendar;

public class SingleOrder implements IDto {

	/** 単品発注テーブルの名前 */
	public static final String TABLE_NAME = "single_order";

	// テーブルのカラム名を定義
	public static final String COLUMN_ID = "_id";
	/**
	 * These and COLUMN_ID above name the single_order columns; each matches a like-named String
	 * field below, with _id matching rowid.
	 */
	public static final String COLUMN_BUYER_ORDER_COUNT ="buyer_order_count";
	public static final String COLUMN_SALE_PRICE = "sale_price";
	public static final String COLUMN_USUAL_PRICE = "usual_price";
	public static final String COLUMN_SEND_PRODUCT_FLAG = "send_product_flag";
	public static final String COLUMN_ORDER_COUNT = "order_count";
	public static final String COLUMN_SALE_INFO = "sale_info";
	public static final String COLUMN_ORDER_DATE = "order_date";
	public static final String COLUMN_DELIVERY_COUNT = "delivery_count";
	public static final String COLUMN_SALE_COUNT = "sale_count";
	public static final String COLUMN_STOCK_COUNT = "stock_count";
	public static final String COLUMN_WEATHER = "weather";
	public static final String COLUMN_MIN_TEMPERATURE = "min_temperature";
	public static final String COLUMN_MAX_TEMPERATURE = "max_temperature";

	/** コンテキスト */
	private Context mContext;
	/**
	 * Long row id, null until set; the remaining fields hold column values as text.
	 */
	private Long rowid;
	private String orderDate;
	private String orderCount;
	private String deliveryCount;
	private String saleCount;
	private String stockCount;
	private String saleInfo;
	private String salePrice;
	private String usualPrice;
	private String deliverySchedule;
	private String sendProductFlag;
	private String buyerOrderCount;
	/**
	 * 発注変更フラグ。
	 */
	private String orderChangeFlag;
	/**
	 * 発注ロックフラグ。
	 */
	private String orderLockFlag;
	private String weather;
	private String minTemperature;
	private String maxTemperature;
	
	/**
	 * コンストラクタ
	 */
	public SingleOrder(Context context) {
		super();
		// The context is kept for the life of this object and handed to MasterDataDao each time
		// getDateTextColor runs, so a usable context must be passed here before colours are asked
		// for.
		this.mContext = context;
	}

	/**
	 * データ一行のカラム数を返す
	 * @return データ一行のカラム数
	 */
	public int getColumnCount(){
		// Fixed at 7, not counted from the COLUMN_ constants (there are fourteen), so a change in
		// how many columns one row shows must be made here by hand.
		return 7;
	}

	/**
	 * 日付の文字色を取得
	 * @return 日付の文字色
	 */
	public int getDateTextColor(){

		// 日付の文字色用の変数
		int textColor = Color.BLACK;
		// 発注日の日付文字列をリクエスト用データに変換
		String requestOrderDate = DateUtils.stringToRequestStringDate(orderDate);
		// A fresh DAO is built on every call from the stored context; the holiday lookup uses the
		// request-format date, while the weekday test below parses the original orderDate.
		MasterDataDao masterDataDao = new MasterDataDao(mContext);
		// 発注日が休日でない場合
		if(!masterDataDao.isHoliday(requestOrderDate)){
			// カレンダーインスタンスを取得
			Calendar orderCalendarDate = Calendar.getInstance();
			// Calendar.getInstance uses the default time zone, and only the day-of-week field is
			// read after the parsed date is set.
			orderCalendarDate.setTime(DateUtils.stringToDate(orderDate));
			// Only Saturday and Sunday change the colour; Monday to Friday keep the initial black.
			// The holiday test runs first, so a holiday that falls on a Saturday comes out red,
			// not blue.
			switch (orderCalendarDate.get(Calendar.DAY_OF_WEEK)) {
				// 土曜日の場合、文字色に青を設定
				case Calendar.SATURDAY:
					textColor = Color.BLUE;
					break;
				// 日曜日の場合、文字色に赤を設定
				case Calendar.SUNDAY:
					textColor = Color.RED;
					break;
			}
		} else{
			// 戻り値を赤に設定
			textColor = Color.RED;
		}
		// Example: a non-holiday Saturday returns Color.BLUE, a non-holiday Wednesday Color.BLACK,
		// and any holiday, whatever the weekday, Color.RED.
		return textColor;
	}

	/**
	 * @return rowid
	 */
	public Long getRowid() {
		return rowid;
	}

	/**
	 * @param rowid セットする rowid
	 */
	public void setRowid(Long rowid) {
		this.rowid = rowid;
	}

	/**
	 * @return orderDate
	 */
	public String getOrderDate() {
		return orderDate;
	}

	/**
	 * @param orderDate セットする orderDate
	 */
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * @return orderCount
	 */
	public String getOrderCount() {
		return orderCount;
	}

	/**
	 * @param orderCount セットする orderCount
	 */
	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * @return deliveryCount
	 */
	public String getDeliveryCount() {
		return deliveryCount;
	}

	/**
	 * @param deliveryCount セットする deliveryCount
	 */
	public void setDeliveryCount(String deliveryCount) {
		this.deliveryCount = deliveryCount;
	}

	/**
	 * @return saleCount
	 */
	public String getSaleCount() {
		return saleCount;
	}

	/**
	 * @param saleCount セットする saleCount
	 */
	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}

	/**
	 * @return stockCount
	 */
	public String getStockCount() {
		return stockCount;
	}

	/**
	 * @param stockCount セットする stockCount
	 */
	public void setStockCount(String stockCount) {
		this.stockCount = stockCount;
	}

	/**
	 * @return saleInfo
	 */
	public String getSaleInfo() {
		return saleInfo;
	}

	/**
	 * @param saleInfo セットする saleInfo
	 */
	public void setSaleInfo(String saleInfo) {
		this.saleInfo = saleInfo;
	}

	/**
	 * @return salePrice
	 */
	public String getSalePrice() {
		return salePrice;
	}

	/**
	 * @param salePrice セットする salePrice
	 */
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * @return usualPrice
	 */
	public String getUsualPrice() {
		return usualPrice;
	}
	
	/**
	 * @param usualPrice セットする usualPrice
	 */
	public void setUsualPrice(String usualPrice) {
		this.usualPrice = usualPrice;
	}
	
	/**
	 * @return deliverySchedule
	 */
	public String getDeliverySchedule() {
		return deliverySchedule;
	}

	/**
	 * @param deliverySchedule セットする deliverySchedule
	 */
	public void setDeliverySchedule(String deliverySchedule) {
		this.deliverySchedule = deliverySchedule;
	}

	/**
	 * @return sendProductFlag
	 */
	public String getSendProductFlag() {
		return sendProductFlag;
	}

	/**
	 * @param sendProductFlag セットする sendProductFlag
	 */
	public void setSendProductFlag(String sendProductFlag) {
		this.sendProductFlag = sendProductFlag;
	}

	/**
	 * @return buyerOrderCount
	 */
	public String getBuyerOrderCount() {
		return buyerOrderCount;
	}

	/**
	 * @param buyerOrderCount セットする buyerOrderCount
	 */
	public void setBuyerOrderCount(String buyerOrderCount) {
		this.buyerOrderCount = buyerOrderCount;
	}

	/**
	 * @return orderChangeFlag
	 */
	public String getOrderChangeFlag() {
		return orderChangeFlag;
	}

	/**
	 * @param orderChangeFlag セットする orderChangeFlag
	 */
	public void setOrderChangeFlag(String orderChangeFlag) {
		this.orderChangeFlag = orderChangeFlag;
	}

	/**
	 * @return orderLockFlag
	 */
	public String getOrderLockFlag() {
		// Flag text is returned as stored; this class never interprets its value.
		return orderLockFlag;
	}

	/**
	 * @param orderLockFlag セットする orderLockFlag
	 */
	public void setOrderLockFlag(String orderLockFlag) {
		this.orderLockFlag = orderLockFlag;
	}

	/**
	 * @return 天気
	 */
	public String getWeather() {
		return weather;
	}

	/**
	 * @param weather 天気
	 */
	public void setWeather(String weather) {
		this.weather = weather;
	}

	/**
	 * 最低気温を取得
	 * @return 最低気温
	 */
	public String getMinTemperature() {
		// Temperatures are kept as the text they were set with; nothing here parses them or checks
		// min against max.
		return minTemperature;
	}

	/**
	 * 最低気温をセットする
	 * @param minTemperature 最低気温
	 */
	public void setMinTemperature(String minTemperature) {
		this.minTemperature = minTemperature;
	}

	/**
	 * 最高気温を取得
	 * @return 最高気温
	 */
	public String getMaxTemperature() {
		return maxTemperature;
	}

	/**
	 * 最高気温をセットする
	 * @param maxTemperature 最高気温
	 */
	public void setMaxTemperature(String maxTemperature) {
		this.maxTemperature = maxTemperature;
	}

}
