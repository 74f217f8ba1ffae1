/*
 * Holds one row of the emergency product master table and reads rows from SQLite. search opens a
 * readable database from the given helper and builds an optional single-column filter from the
 * code. It runs the query ordered by eos_cd, converts each row with getDto, and closes the cursor
 * and database before returning. getDto maps columns purely by position, and search requests every
 * column, so the reading order must follow the table's column order. The getters and setters carry
 * no logic.
 */
package com.zalnetor.eoseob.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnetor.eoseob.db.EosEmergencyDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品マスタ　DB営業店用全部入りテーブル　テーブル定義
 */
public class EmergencyProductMasterDatas implements IDto{
	private static final long serialVersionUID = 3855519845988255075L;
	/**
	 * Table read by search; getDto's column positions refer to this table's layout.
	 */
	private static final String TABLE_NAME = "emergency_product_master_data";

	private String eosCd = null;
	private String janCd = null;
	private String productName = null;
	private String standard = null;
	private String standard2 = null;
	private BigDecimal cost = null;		// 原価
	private BigDecimal usualPrice = null;
	private BigDecimal salePrice = null;
	private String majorDivision = null;
	/**
	 * irisu and orderUnit are primitive ints, so they default to 0 instead of null until getDto
	 * fills them with Cursor.getInt.
	 */
	private int irisu = 0;
	private String irisuUnit = null;
	private int orderUnit = 0;
	private String deleteFlg = null;
	private String handingEndDate = null;

	public String getEosCd() {
		return eosCd;
	}
	public void setEosCd(String eosCd) {
		this.eosCd = eosCd;
	}
	public String getJanCd() {
		return janCd;
	}
	public void setJanCd(String janCd) {
		this.janCd = janCd;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getStandard() {
		return standard;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public String getStandard2() {
		return standard2;
	}
	public void setStandard2(String standard2) {
		this.standard2 = standard2;
	}
	public BigDecimal getCost() {
		return cost;
	}
	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}
	public BigDecimal getUsualPrice() {
		return usualPrice;
	}
	public void setUsualPrice(BigDecimal usualPrice) {
		this.usualPrice = usualPrice;
	}
	public BigDecimal getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}
	public String getMajorDivision() {
		return majorDivision;
	}
	public void setMajorDivision(String majorDivision) {
		this.majorDivision = majorDivision;
	}
	public int getIrisu() {
		return irisu;
	}
	public void setIrisu(int irisu) {
		this.irisu = irisu;
	}
	public String getIrisuUnit() {
		return irisuUnit;
	}
	public void setIrisuUnit(String irisuUnit) {
		this.irisuUnit = irisuUnit;
	}
	public int getOrderUnit() {
		return orderUnit;
	}
	public void setOrderUnit(int orderUnit) {
		this.orderUnit = orderUnit;
	}
	public String getDeleteFlg() {
		return deleteFlg;
	}
	public void setDeleteFlg(String deleteFlg) {
		this.deleteFlg = deleteFlg;
	}
	public String getHandingEndDate() {
		return handingEndDate;
	}
	public void setHandingEndDate(String handingEndDate) {
		this.handingEndDate = handingEndDate;
	}

	/**
	 * 商品検索
	 * @param helper DBヘルパー
	 * @param code 7桁でタバコ識別子なしの場合はEOSコード、それ以外はJANコードとして検索する。nullの場合は全件検索
	 * @return 該当商品のリスト。該当なしの場合はnull
	 * @throws Exception
	 */
	public static List<EmergencyProductMasterDatas> search(EosEmergencyDatabaseOpenHelper helper, String code) throws Exception{
		// The database is opened before the try, so a failure here propagates without cleanup;
		// once opened, the finally block closes it on every path.
		SQLiteDatabase db = helper.getReadableDatabase();
		// Stays null until the first row is read, so a search with no matches returns null rather
		// than an empty list, and callers must check for null.
		List<EmergencyProductMasterDatas> prodMstList = null;
		Cursor cursor = null;
		try {
			String selection = null;
			String query = null;
			// With a null code, selection stays null and the query below gets no filter and no
			// arguments, returning every row.
			if (code != null) {
				// Example: a 7-character code for which is7DigitsTabacoJANCode returns false is
				// matched against eos_cd unchanged. A 13-character code, or a 7-character code the
				// check flags, takes the jan_cd branch.
				if(code.length() == 7 && !OriginalStringUtils.is7DigitsTabacoJANCode(code)) {
					selection = "eos_cd = ?";	// 7桁でタバコ識別子なしの場合はEOSコードとする
					query = code;
				} else {
					selection = "jan_cd = ?";	// それ以外はJANコード検索とする
					// Only JAN lookups pass through addZeroBeforeJanPos; the EOS branch uses the
					// code as given.
					code = OriginalStringUtils.addZeroBeforeJanPos(code);
					query = code;
				}
			}
			// Arguments are passed only when there is a placeholder to bind, so the all-rows case
			// sends null; rows come back ordered by eos_cd.
			cursor = db.query(TABLE_NAME, null, selection, selection == null ? null : new String[]{query}, null, null, "eos_cd");
			// On an empty cursor moveToFirst leaves it after the last row, so the loop never runs
			// and the list stays null.
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				if(prodMstList == null) {
					prodMstList = new ArrayList<EmergencyProductMasterDatas>();
				}
				EmergencyProductMasterDatas pm = getDto(cursor);
				prodMstList.add(pm);
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return prodMstList;
	}

	/**
	 * Reads the current cursor row by column index, starting at 0 and advancing one per field, so
	 * these calls must follow the table's column order; inserting a read shifts every later field.
	 */
	public static EmergencyProductMasterDatas getDto(Cursor cursor) {
		EmergencyProductMasterDatas productMasterData = new EmergencyProductMasterDatas();
		int i = 0;
		productMasterData.setEosCd(cursor.getString(i++));
		productMasterData.setJanCd(cursor.getString(i++));
		productMasterData.setProductName(cursor.getString(i++));
		productMasterData.setStandard(cursor.getString(i++));
		productMasterData.setStandard2(cursor.getString(i++));
		// Cost, usual price and sale price are read as strings; a null or non-numeric value makes
		// the BigDecimal constructor throw, and the catch substitutes zero. Cost falls back to
		// 0.00 (scale 2) but the prices fall back to 0 (scale 0), which affects equals and
		// toString.
		BigDecimal costValue = null;
		try {
			// i++ is evaluated before getString and parsing, so even when the catch runs the index
			// has already moved past this column.
			costValue = new BigDecimal(cursor.getString(i++));
		} catch (Exception e) {
			costValue = new BigDecimal("0.00");
		}
		productMasterData.setCost(costValue); // 原価

		BigDecimal usualPriceValue = null;
		try {
			usualPriceValue = new BigDecimal(cursor.getString(i++));
		} catch (Exception e) {
			usualPriceValue = new BigDecimal("0");
		}
		productMasterData.setUsualPrice(usualPriceValue);
		BigDecimal salePriceValue = null;
		try {
			salePriceValue = new BigDecimal(cursor.getString(i++));
		} catch (Exception e) {
			salePriceValue = new BigDecimal("0");
		}
		productMasterData.setSalePrice(salePriceValue);
		productMasterData.setMajorDivision(cursor.getString(i++));
		productMasterData.setIrisu(cursor.getInt(i++));
		productMasterData.setIrisuUnit(cursor.getString(i++));
		productMasterData.setOrderUnit(cursor.getInt(i++));
		productMasterData.setDeleteFlg(cursor.getString(i++));
		productMasterData.setHandingEndDate(cursor.getString(i++));
		return productMasterData;
	}

}
