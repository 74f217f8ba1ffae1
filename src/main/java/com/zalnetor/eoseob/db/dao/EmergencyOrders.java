/*
 * Maps one row of the order_info table onto a bean and holds the SQLite reads and writes for that
 * table. Insert, update and delete each come in two forms. The one-argument form opens a writable
 * database from the helper, runs the two-argument form inside its own transaction, commits only on
 * a positive result, and then closes the database. The two-argument form works on a database the
 * caller supplies and leaves the transaction and the closing to that caller. Static searches run
 * queries ordered by _id and turn cursor rows into instances through getDtoList and getDto, which
 * read columns by position. The quantity is stored as two-decimal text and parsed back to
 * BigDecimal, falling back to zero.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnetor.eoseob.db.EosEmergencyOrdersDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.utils.OriginalStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 緊急発注DTOクラス.<br>
 * <br>
 *
 */
public class EmergencyOrders implements IDto {
	/** テーブル名. */
	private static final String TABLE_NAME = "order_info";
	
	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -6206095905544115760L;
	
	/**
	 * Formats the quantity with at least one integer digit and exactly two fraction digits, so
	 * 12.5 becomes "12.50" and 3 becomes "3.00". Locale.US symbols keep the separator a period
	 * whatever the device locale, which matters because getDto parses the text back with
	 * BigDecimal. Extra digits are rounded with DecimalFormat's default half-even mode, so 2.345
	 * is written as "2.34".
	 */
	private static final DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	
	/** id. */
	private int id = 0;
	/** 発注日. */
	private String hattyuYmd = null;
	/** 店コード. */
	private String tenCd = null;
	/** 区分. */
	private String kbn = null;
	/** 取引先コード. */
	private String saleNo = null;
	/** コード区分. */
	private String codeKbn = null;
	/** ＪＡＮコード（２段目）. */
	private String janCd = null;
	/** ＥＯＳ商品コード. */
	private String eosCd = null;
	/** 発注数量. */
	private BigDecimal suryou = null;
	/** 納品日. */
	private String nouhinbi = null;
	/** 引渡日. */
	private String hiduke = null;
	/** 入数. */
	private int irisu = 0;
	/** 発注単位. */
	private int orderUnit = 0;
	/** 登録者. */
	private String tourokuUserid = null;
	/** 登録日時(日付). */
	private String tourokuYmd = null;
	/** 登録日時(時刻). */
	private String tourokuTime = null;
	/** 変更者. */
	private String henkouUserid = null;
	/** 変更日. */
	private String henkouYmd = null;
	/** 変更日時(時刻). */
	private String henkouTime = null;
	/** 備考(商品名). */
	private String note01 = null;
	/** 備考(規格). */
	private String note02 = null;
	/** 備考(部門). */
	private String note03 = null;
	/** 備考(ＭＤ). */
	private String note04 = null;
	/** 備考(詳細). */
	private String note05 = null;
	/** 備考(単値). */
	private String note06 = null;
	/** 備考(メッセージ1). */
	private String note07 = null;
	/** 備考(メッセージ2). */
	private String note08 = null;
	/** 備考(戦略区分). */
	private String note09 = null;
	/** 備考(予備2). */
	private String note10 = null;
	/** 備考(予備3). */
	private String note11 = null;
	/** 備考(予備4). */
	private String note12 = null;
	/** 備考(予備5). */
	private String note13 = null;
	/** 備考(予備6). */
	private String note14 = null;
	/** 備考15. */
	private String note15 = null;
	
	/**
	 * @return id
	 */
	public int getId() {
		return this.id;
	}
	/**
	 * @param id セットする id
	 */
	public void setId(int id) {
		// The id is the _id key that update and delete match on, and it stays 0 on a new instance.
		// Insert neither writes it nor stores the returned row id back into it, so an inserted
		// object must be given that id before it can be updated or deleted.
		this.id = id;
	}
	/**
	 * @return hattyuYmd
	 */
	public String getHattyuYmd() {
		return this.hattyuYmd;
	}
	/**
	 * @param hattyuYmd セットする hattyuYmd
	 */
	public void setHattyuYmd(String hattyuYmd) {
		this.hattyuYmd = hattyuYmd;
	}
	/**
	 * @return tenCd
	 */
	public String getTenCd() {
		return this.tenCd;
	}
	/**
	 * @param tenCd セットする tenCd
	 */
	public void setTenCd(String tenCd) {
		this.tenCd = tenCd;
	}
	/**
	 * @return kbn
	 */
	public String getKbn() {
		return this.kbn;
	}
	/**
	 * @param kbn セットする kbn
	 */
	public void setKbn(String kbn) {
		this.kbn = kbn;
	}
	/**
	 * @return saleNo
	 */
	public String getSaleNo() {
		return this.saleNo;
	}
	/**
	 * @param saleNo セットする saleNo
	 */
	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}
	/**
	 * @return codeKbn
	 */
	public String getCodeKbn() {
		return this.codeKbn;
	}
	/**
	 * @param codeKbn セットする codeKbn
	 */
	public void setCodeKbn(String codeKbn) {
		this.codeKbn = codeKbn;
	}
	/**
	 * @return janCd
	 */
	public String getJanCd() {
		return this.janCd;
	}
	/**
	 * @param janCd セットする janCd
	 */
	public void setJanCd(String janCd) {
		this.janCd = janCd;
	}
	/**
	 * @return eosCd
	 */
	public String getEosCd() {
		return this.eosCd;
	}
	/**
	 * @param eosCd セットする eosCd
	 */
	public void setEosCd(String eosCd) {
		this.eosCd = eosCd;
	}
	/**
	 * suryou を設定します.
	 * 
	 * @param suryou suryou
	 */
	public void setSuryou(BigDecimal suryou) {
		// A null quantity is allowed here; insert and update then write "0.00" instead of null.
		this.suryou = suryou;
	}
	/**
	 * suryou を返します.
	 *
	 * @return the suryou
	 */
	public BigDecimal getSuryou() {
		return this.suryou;
	}
	/**
	 * @return nouhinbi
	 */
	public String getNouhinbi() {
		return this.nouhinbi;
	}
	/**
	 * @param nouhinbi セットする nouhinbi
	 */
	public void setNouhinbi(String nouhinbi) {
		this.nouhinbi = nouhinbi;
	}
	/**
	 * @return irisu
	 */
	public int getIrisu() {
		return this.irisu;
	}
	/**
	 * @param irisu セットする irisu
	 */
	public void setIrisu(int irisu) {
		this.irisu = irisu;
	}
	/**
	 * @return orderUnit
	 */
	public int getOrderUnit() {
		return this.orderUnit;
	}
	/**
	 * @param orderUnit セットする orderUnit
	 */
	public void setOrderUnit(int orderUnit) {
		this.orderUnit = orderUnit;
	}
	/**
	 * @return tourokuUserid
	 */
	public String getTourokuUserid() {
		return this.tourokuUserid;
	}
	/**
	 * @param tourokuUserid セットする tourokuUserid
	 */
	public void setTourokuUserid(String tourokuUserid) {
		this.tourokuUserid = tourokuUserid;
	}
	/**
	 * @return tourokuYmd
	 */
	public String getTourokuYmd() {
		return this.tourokuYmd;
	}
	/**
	 * @param tourokuYmd セットする tourokuYmd
	 */
	public void setTourokuYmd(String tourokuYmd) {
		this.tourokuYmd = tourokuYmd;
	}
	/**
	 * @return henkouUserid
	 */
	public String getHenkouUserid() {
		return this.henkouUserid;
	}
	/**
	 * @param henkouUserid セットする henkouUserid
	 */
	public void setHenkouUserid(String henkouUserid) {
		this.henkouUserid = henkouUserid;
	}
	/**
	 * @return henkouYmd
	 */
	public String getHenkouYmd() {
		return this.henkouYmd;
	}
	/**
	 * @param henkouYmd セットする henkouYmd
	 */
	public void setHenkouYmd(String henkouYmd) {
		this.henkouYmd = henkouYmd;
	}
	/**
	 * @return note01
	 */
	public String getNote01() {
		return this.note01;
	}
	/**
	 * @param note01 セットする note01
	 */
	public void setNote01(String note01) {
		this.note01 = note01;
	}
	/**
	 * @return note02
	 */
	public String getNote02() {
		return this.note02;
	}
	/**
	 * @param note02 セットする note02
	 */
	public void setNote02(String note02) {
		this.note02 = note02;
	}
	/**
	 * @return note03
	 */
	public String getNote03() {
		return this.note03;
	}
	/**
	 * @param note03 セットする note03
	 */
	public void setNote03(String note03) {
		this.note03 = note03;
	}
	/**
	 * @return note04
	 */
	public String getNote04() {
		return this.note04;
	}
	/**
	 * @param note04 セットする note04
	 */
	public void setNote04(String note04) {
		this.note04 = note04;
	}
	/**
	 * @return note05
	 */
	public String getNote05() {
		return this.note05;
	}
	/**
	 * @param note05 セットする note05
	 */
	public void setNote05(String note05) {
		this.note05 = note05;
	}
	/**
	 * @return note06
	 */
	public String getNote06() {
		return this.note06;
	}
	/**
	 * @param note06 セットする note06
	 */
	public void setNote06(String note06) {
		this.note06 = note06;
	}
	/**
	 * @return note07
	 */
	public String getNote07() {
		return this.note07;
	}
	/**
	 * @param note07 セットする note07
	 */
	public void setNote07(String note07) {
		this.note07 = note07;
	}
	/**
	 * @return note08
	 */
	public String getNote08() {
		return this.note08;
	}
	/**
	 * @param note08 セットする note08
	 */
	public void setNote08(String note08) {
		this.note08 = note08;
	}
	/**
	 * @return note09
	 */
	public String getNote09() {
		return this.note09;
	}
	/**
	 * @param note09 セットする note09
	 */
	public void setNote09(String note09) {
		this.note09 = note09;
	}
	/**
	 * @return note10
	 */
	public String getNote10() {
		return this.note10;
	}
	/**
	 * @param note10 セットする note10
	 */
	public void setNote10(String note10) {
		this.note10 = note10;
	}
	/**
	 * @return note11
	 */
	public String getNote11() {
		return this.note11;
	}
	/**
	 * @param note11 セットする note11
	 */
	public void setNote11(String note11) {
		this.note11 = note11;
	}
	/**
	 * @return note12
	 */
	public String getNote12() {
		return this.note12;
	}
	/**
	 * @param note12 セットする note12
	 */
	public void setNote12(String note12) {
		this.note12 = note12;
	}
	/**
	 * @return note13
	 */
	public String getNote13() {
		return this.note13;
	}
	/**
	 * @param note13 セットする note13
	 */
	public void setNote13(String note13) {
		this.note13 = note13;
	}
	/**
	 * @return note14
	 */
	public String getNote14() {
		return this.note14;
	}
	/**
	 * @param note14 セットする note14
	 */
	public void setNote14(String note14) {
		this.note14 = note14;
	}
	/**
	 * @return note15
	 */
	public String getNote15() {
		return this.note15;
	}
	/**
	 * @param note15 セットする note15
	 */
	public void setNote15(String note15) {
		this.note15 = note15;
	}
	
	
	
	/**
	 * hiduke を返します.
	 *
	 * @return the hiduke
	 */
	public String getHiduke() {
		return hiduke;
	}
	
	
	/**
	 * hiduke を設定します.
	 * 
	 * @param hiduke hiduke
	 */
	public void setHiduke(String hiduke) {
		this.hiduke = hiduke;
	}
	
	
	/**
	 * tourokuTime を返します.
	 *
	 * @return the tourokuTime
	 */
	public String getTourokuTime() {
		return tourokuTime;
	}
	
	
	/**
	 * tourokuTime を設定します.
	 * 
	 * @param tourokuTime tourokuTime
	 */
	public void setTourokuTime(String tourokuTime) {
		this.tourokuTime = tourokuTime;
	}
	
	
	/**
	 * henkouTime を返します.
	 *
	 * @return the henkouTime
	 */
	public String getHenkouTime() {
		return henkouTime;
	}
	
	
	/**
	 * henkouTime を設定します.
	 * 
	 * @param henkouTime henkouTime
	 */
	public void setHenkouTime(String henkouTime) {
		this.henkouTime = henkouTime;
	}
	
	
	/**
	 * DatabaseOpenHelperを返します.
	 *
	 * @param context Context
	 * @return DatabaseOpenHelper
	 */
	public static EosEmergencyOrdersDatabaseOpenHelper getHelper(
			final Context context) {
		// Builds a new helper on every call. The one-argument writers and the helper-based
		// searches open a database from it and close that database before returning.
		return new EosEmergencyOrdersDatabaseOpenHelper(context);
	}
	
	/**
	 * トランザクション内で登録します.
	 */
	public long insert(final EosEmergencyOrdersDatabaseOpenHelper helper)
			throws Exception {
		// Opens a writable database that this method owns. The two-argument insert below does the
		// write without committing or closing, so this wrapper supplies the transaction and the
		// cleanup.
		SQLiteDatabase db = helper.getWritableDatabase();
		
		db.beginTransaction();
		long result = 0L;
		
		try {
			result = insert(helper, db);
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so only a
			// positive id marks the transaction successful. With -1 or 0, the endTransaction below
			// rolls back.
			if ( result > 0L )
				db.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		} finally {
			// endTransaction commits only if setTransactionSuccessful ran. It and close run on
			// both the normal path and the exception path, so the database is closed after every
			// call.
			db.endTransaction();
			db.close();
		}
		
		return result;
	}
	
	/**
	 * 指定DBに登録します.
	 */
	public long insert(final EosEmergencyOrdersDatabaseOpenHelper helper, final SQLiteDatabase tranDb)
			throws Exception {
		long result = 0;
		try {
			// Every column except _id is written, leaving the row id to the table. The same column
			// list and conversions are repeated in update, and both must stay in step with the
			// positional reads in getDto.
			ContentValues values = new ContentValues();
			values.put("hattyu_ymd", this.hattyuYmd);				// 発注年月日
			values.put("ten_cd", this.tenCd);						// 店コード
			values.put("kbn", this.kbn);							// 区分
			values.put("sale_no", this.saleNo);						// 取引先
			values.put("code_kbn", this.codeKbn);					// コード区分
			// The JAN and EOS codes are passed through OriginalStringUtils.nullif together with
			// OriginalStringUtils.space(13) and space(7) respectively, and whatever nullif returns
			// is the value stored.
			values.put("jan_cd", OriginalStringUtils.nullif(this.janCd, OriginalStringUtils.space(13)));						// JANコード
			values.put("eos_cd", OriginalStringUtils.nullif(this.eosCd, OriginalStringUtils.space(7)));						// ＥＯＳ商品コード
			// A set quantity is stored as the two-decimal text from df, so 7 becomes "7.00". A
			// null quantity falls back to the same zero text, so this column never receives null
			// from this path.
			if ( this.suryou != null ) {
				values.put("suryou", df.format(this.suryou));		// 発注数量
			} else {
				values.put("suryou", "0.00");
			}
			values.put("nouhinbi", this.nouhinbi);					// 納品日
			values.put("hiduke", this.hiduke);						// 引渡日
			values.put("irisu", this.irisu);
			values.put("order_unit", this.orderUnit);				// 発注単位
			values.put("touroku_userid", this.tourokuUserid);		// 登録者
			values.put("touroku_ymd", this.tourokuYmd);				// 登録年月日
			values.put("touroku_time", this.tourokuTime);			// 登録時刻
			values.put("henkou_userid", this.henkouUserid);			// 変更者
			values.put("henkou_ymd", this.henkouYmd);				// 変更年月日
			values.put("henkou_time", this.henkouTime);				// 変更時刻
			values.put("note01", this.note01);
			values.put("note02", this.note02);
			values.put("note03", this.note03);
			values.put("note04", this.note04);
			values.put("note05", this.note05);
			values.put("note06", this.note06);
			values.put("note07", this.note07);
			values.put("note08", this.note08);
			values.put("note09", this.note09);
			values.put("note10", this.note10);
			values.put("note11", this.note11);
			values.put("note12", this.note12);
			values.put("note13", this.note13);
			values.put("note14", this.note14);
			values.put("note15", this.note15);
			
			// Runs without opening, committing or closing, so several inserts can share one
			// transaction that the caller begins and ends on tranDb; the helper argument is not
			// used here.
			result = tranDb.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			throw e;
		}
		
		return result;
	}

	/**
	 * トランザクション内で更新します.
	 */
	public int update(final EosEmergencyOrdersDatabaseOpenHelper helper)
			throws Exception {
		// Same shape as the transactional insert: it opens and owns a writable database, runs the
		// two-argument update, and closes the database afterwards.
		SQLiteDatabase db = helper.getWritableDatabase();

		db.beginTransaction();
		int result = 0;

		try {
			result = update(helper, db);
			// update returns the number of rows changed, so a commit happens only when a row with
			// this id existed. With 0, nothing changed and endTransaction just ends the
			// transaction.
			if ( result > 0 )
				db.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		} finally {
			db.endTransaction();
			db.close();
		}

		return result;
	}

	/**
	 * 指定DBで_idに一致する行を更新します.
	 */
	public int update(final EosEmergencyOrdersDatabaseOpenHelper helper, final SQLiteDatabase tranDb)
			throws Exception {
		int result = 0;
		try {
			// Every column is overwritten, including the touroku fields, so an object not first
			// loaded from the row replaces those stored values with its own, possibly null, ones.
			ContentValues values = new ContentValues();
			values.put("hattyu_ymd", this.hattyuYmd);				// 発注年月日
			values.put("ten_cd", this.tenCd);						// 店コード
			values.put("kbn", this.kbn);							// 区分
			values.put("sale_no", this.saleNo);						// 取引先
			values.put("code_kbn", this.codeKbn);					// コード区分
			values.put("jan_cd", OriginalStringUtils.nullif(this.janCd, OriginalStringUtils.space(13)));						// JANコード
			values.put("eos_cd", OriginalStringUtils.nullif(this.eosCd, OriginalStringUtils.space(7)));						// ＥＯＳ商品コード
			if ( this.suryou != null ) {
				values.put("suryou", df.format(this.suryou));		// 発注数量
			} else {
				values.put("suryou", "0.00");
			}
			values.put("nouhinbi", this.nouhinbi);					// 納品日
			values.put("hiduke", this.hiduke);						// 引渡日
			values.put("irisu", this.irisu);
			values.put("order_unit", this.orderUnit);				// 発注単位
			values.put("touroku_userid", this.tourokuUserid);		// 登録者
			values.put("touroku_ymd", this.tourokuYmd);				// 登録年月日
			values.put("touroku_time", this.tourokuTime);			// 登録時刻
			values.put("henkou_userid", this.henkouUserid);			// 変更者
			values.put("henkou_ymd", this.henkouYmd);				// 変更年月日
			values.put("henkou_time", this.henkouTime);				// 変更時刻
			values.put("note01", this.note01);
			values.put("note02", this.note02);
			values.put("note03", this.note03);
			values.put("note04", this.note04);
			values.put("note05", this.note05);
			values.put("note06", this.note06);
			values.put("note07", this.note07);
			values.put("note08", this.note08);
			values.put("note09", this.note09);
			values.put("note10", this.note10);
			values.put("note11", this.note11);
			values.put("note12", this.note12);
			values.put("note13", this.note13);
			values.put("note14", this.note14);
			values.put("note15", this.note15);
			
			// Matches rows by _id, with this.id passed as a bound argument, and returns the count
			// of rows changed, 0 when none has that id.
			result = tranDb.update(TABLE_NAME, values, "_id = ?", new String[] {String.valueOf(this.id)});
		} catch (Exception e) {
			throw e;
		}

		return result;
	}

	/**
	 * トランザクション内で削除します.
	 */
	public int delete(final EosEmergencyOrdersDatabaseOpenHelper helper)
			throws Exception {
		// The same pattern again: the database is opened here, the delete runs in its own
		// transaction, and the database is closed whatever happens.
		SQLiteDatabase db = helper.getWritableDatabase();

		db.beginTransaction();
		int result = 0;

		try {
			result = delete(helper, db);
			if ( result > 0 )
				db.setTransactionSuccessful();
		} catch (Exception e) {
			throw e;
		} finally {
			db.endTransaction();
			db.close();
		}

		return result;
	}

	/**
	 * 指定DBで_idに一致する行を削除します.
	 */
	public int delete(final EosEmergencyOrdersDatabaseOpenHelper helper, final SQLiteDatabase tranDb)
			throws Exception {
		int result = 0;
		try {
			// Removes the rows whose _id equals this.id and returns how many were removed; no
			// other field of this object is used.
			result = tranDb.delete(TABLE_NAME, "_id = ?", new String[] {String.valueOf(this.id)});
		} catch (Exception e) {
			throw e;
		}

		return result;
	}
	
	/**
	 * truncate.
	 * @param helper DatabaseOpenHelper
	 * @return 0:ERROR, 1:OK
	 */
	public static int truncate(final EosEmergencyOrdersDatabaseOpenHelper helper) {
	   int result = 0;
	   // Unlike the other writers, this method catches every exception itself and reports failure
	   // through its return value instead of throwing.
	   SQLiteDatabase db = helper.getWritableDatabase();
	   try {
	        db.beginTransaction();
	        
	        // Clears every row of the table with a plain DELETE; the table name is a constant, so
	        // the concatenated SQL holds no outside input.
	        db.execSQL("DELETE FROM " + TABLE_NAME);
	        // SQLite keeps the last AUTOINCREMENT value per table in SQLITE_SEQUENCE. Removing
	        // this table's entry makes new _id values start over once the table is emptied, where
	        // the table uses AUTOINCREMENT.
	        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = '" + TABLE_NAME + "'");

            db.setTransactionSuccessful();
	        
            // Set only after both statements ran and the transaction was marked successful. A
            // result of 1 means the rows and the sequence entry were both cleared; 0 means an
            // exception was logged and the deletes were rolled back.
            result = 1;
	     } catch (Exception e) {
	          Log.wtf(null, e);
	     } finally {
	         db.endTransaction();

	         // VACUUM cannot run inside a transaction, which is why it comes after endTransaction.
	         // It rebuilds the database file to give back the space freed by the delete, and it
	         // runs on the failure path as well.
	         db.execSQL("VACUUM");
	         
	         db.close();
	     }
	     
	     return result;
	}

	/**
	 * EosIdから情報を検索します.
	 *
	 * @param helper DatabaseOpenHelper
	 * @param EosId EosId
	 * @return EmergencyOrders
	 * @throws Exception 例外
	 */
	public static EmergencyOrders search(
			final EosEmergencyOrdersDatabaseOpenHelper helper, final int EosId)
			throws Exception {
		// Opens a database just for this lookup and closes it in the finally block, also when the
		// query throws.
		SQLiteDatabase db = helper.getReadableDatabase();
		EmergencyOrders retDto = null;

		try {
			String selectColumns[] = null;
			// A null column array selects all columns, which getDto then reads by position.
			Cursor cursor = db.query(TABLE_NAME, selectColumns, "_id = ?",
					new String[] {String.valueOf(EosId)}, null, null, "_id");
			try {
				// moveToFirst on an empty cursor leaves it after the last row, so the isAfterLast
				// check turns no match into a null return.
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					retDto = getDto(cursor);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw e;
		} finally {
			db.close();
		}

		return retDto;
	}

	/**
	 * 全情報を検索します.
	 *
	 * @param helper DatabaseOpenHelper
	 * @return List&lt;EmergencyOrders&gt;
	 * @throws Exception 例外
	 */
	public static List<EmergencyOrders> search(
			final EosEmergencyOrdersDatabaseOpenHelper helper) throws Exception {
		// Returns every row in ascending _id order. getDtoList closes the cursor, and the database
		// is closed here afterwards.
		SQLiteDatabase db = helper.getReadableDatabase();
		List<EmergencyOrders> retDto = null;

		try {
			String selectColumns[] = null;
			Cursor cursor = db.query(TABLE_NAME, selectColumns, null, null,
					null, null, "_id");
			retDto = getDtoList(cursor);
		} catch (Exception e) {
			throw e;
		} finally {
			db.close();
		}

		return retDto;
	}
	
	/**
	 * 全情報を検索します(User指定).
	 *
	 * @param helper DatabaseOpenHelper
	 * @param userId 登録者または変更者
	 * @return List&lt;EmergencyOrders&gt;
	 * @throws Exception 例外
	 */
	public static List<EmergencyOrders> searchForUserid(final EosEmergencyOrdersDatabaseOpenHelper helper, final String userId) throws Exception {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<EmergencyOrders> retDto = null;

		try {
			StringBuffer selectWhere = new StringBuffer();
			Cursor cursor;
			List<String> searchValues = new ArrayList<String>();

			// A null or empty userId drops the filter and returns all rows. Otherwise a row
			// matches when either the registering user or the changing user equals userId, so "u1"
			// yields "(touroku_userid = ? or henkou_userid = ?)" with arguments ["u1", "u1"].
			if ( userId != null && userId.length() > 0 ) {
				selectWhere.append("(");
	    		selectWhere.append("touroku_userid = ?");
	    		selectWhere.append(" or ");
	    		selectWhere.append("henkou_userid = ?");
	    		selectWhere.append(")");
	    		searchValues.add(userId);
	    		// The value is added twice because each ? placeholder takes its own argument, in
	    		// order.
	    		searchValues.add(userId);

	    		cursor = db.query(TABLE_NAME, null, selectWhere.toString(), searchValues.toArray(new String[]{}), null, null, "_id");
			} else {
				String selectColumns[] = null;
				cursor = db.query(TABLE_NAME, selectColumns, null, null, null, null, "_id");
			}
			// Both branches order by _id and end in getDtoList, which closes the cursor; the
			// database is closed in finally.
			retDto = getDtoList(cursor);
		} catch (Exception e) {
			throw e;
		} finally {
			db.close();
		}

		return retDto;
	}
	
	/**
	 * コード情報(JAN,EOSコード)を検索します.
	 * (いずれも任意)
	 *
	 * @param helper DatabaseOpenHelper
	 * @param code JANコードまたはEOSコード
	 * @param sectionCd 部門コード
	 * @param class1Cd ＭＤコード
	 * @param class2Cd 詳細コード
	 * @param saleNo 取引先コード
	 * @param ymd 発注日
	 * @param tencd 店コード
	 * @return EmergencyOrders
	 * @throws Exception 例外
	 */
	public static EmergencyOrders searchForCode(final EosEmergencyOrdersDatabaseOpenHelper helper, final String code, final String sectionCd,
			final String class1Cd, final String class2Cd, final String saleNo, final String ymd, 
			final String tencd) throws Exception {
		// Wraps the database-level searchForCode with the opening and closing of a readable
		// database. The overload that takes an SQLiteDatabase leaves that database open, so it can
		// run inside a caller's transaction.
		SQLiteDatabase db = helper.getReadableDatabase();
		EmergencyOrders retDto = null;
		
		try {
			retDto = searchForCode(db, code, sectionCd, class1Cd, class2Cd, saleNo, ymd, tencd);
		} catch (Exception e) {
			throw e;
		} finally {
			db.close();
		}

		return retDto;
	}
	
	/**
	 * コード情報(JAN,EOSコード)を検索します.
	 * (いずれも任意、該当が複数ある場合は最新の1件)
	 *
	 * @param db SQLiteDatabase
	 * @param code JANコードまたはEOSコード
	 * @param sectionCd 部門コード
	 * @param class1Cd ＭＤコード
	 * @param class2Cd 詳細コード
	 * @param saleNo 取引先コード
	 * @param ymd 発注日
	 * @param tencd 店コード
	 * @return EmergencyOrders
	 * @throws Exception 例外
	 */
	public static EmergencyOrders searchForCode(final SQLiteDatabase db, final String code, final String sectionCd,
			final String class1Cd, final String class2Cd, final String saleNo, final String ymd, 
			final String tencd) throws Exception {
		EmergencyOrders retDto = null;
		// Each non-empty argument adds one condition joined with AND and one bound value in the
		// same order, so placeholders and values line up. Null or empty arguments are left out of
		// the filter.
		List<String> searchValueTmps = new ArrayList<String>();
		String[] searchValues = null;
		
		try {
            StringBuffer whereBuilder = new StringBuffer();

            if ( !StringUtils.isEmpty(code) ) {
                // A code of exactly 7 characters is matched against eos_cd unless
                // OriginalStringUtils.is7DigitsTabacoJANCode accepts it. Every other length, and
                // any 7-character code it accepts, is matched against jan_cd after
                // OriginalStringUtils.addZeroBeforeJanPos. For example, "1234567" goes to eos_cd
                // when that check returns false.
                if (code.length() == 7 && !OriginalStringUtils.is7DigitsTabacoJANCode(code)) {
                    whereBuilder.append("eos_cd = ?");
                    searchValueTmps.add(code);
                } else {
                    whereBuilder.append("jan_cd = ?");
                    searchValueTmps.add(OriginalStringUtils.addZeroBeforeJanPos(code));
                }
            }
			if ( !StringUtils.isEmpty(sectionCd) ) {
				// The separator is added only once a condition exists. With sectionCd "10" and
				// saleNo "200" alone, the clause becomes "note03 = ? AND sale_no = ?" with the
				// values ["10", "200"].
				if ( whereBuilder.length() > 0 ) whereBuilder.append(" AND ");
				whereBuilder.append("note03 = ?");	// 部門
				searchValueTmps.add(sectionCd);
			}
			if ( !StringUtils.isEmpty(class1Cd) ) {
				if ( whereBuilder.length() > 0 ) whereBuilder.append(" AND ");
				whereBuilder.append("note04 = ?");	// ＭＤ
				searchValueTmps.add(class1Cd);
			}
			if ( !StringUtils.isEmpty(class2Cd) ) {
				if ( whereBuilder.length() > 0 ) whereBuilder.append(" AND ");
				whereBuilder.append("note05 = ?");	// 詳細
				searchValueTmps.add(class2Cd);
			}
			if ( !StringUtils.isEmpty(saleNo) ) {
				if ( whereBuilder.length() > 0 ) whereBuilder.append(" AND ");
				whereBuilder.append("sale_no = ?");
				searchValueTmps.add(saleNo);
			}
			if ( !StringUtils.isEmpty(ymd) ) {
				if ( whereBuilder.length() > 0 ) whereBuilder.append(" AND ");
				whereBuilder.append("hattyu_ymd = ?");
				searchValueTmps.add(ymd);
			}
			if ( !StringUtils.isEmpty(tencd) ) {
				if ( whereBuilder.length() > 0 ) whereBuilder.append(" AND ");
				whereBuilder.append("ten_cd = ?");
				searchValueTmps.add(tencd);
			}
		
			// GET Array
			if ( searchValueTmps != null && searchValueTmps.size() != 0 ) {
				searchValues = new String[searchValueTmps.size()];
				for ( int i = 0; i < searchValueTmps.size(); i++ ) {
					searchValues[i] = searchValueTmps.get(i);
				}
			}
			// Ordering by _id descending puts the highest _id first, and only that first row is
			// read. Among several matches, the one with the largest id is returned, and null when
			// none match.
			Cursor cursor = db.query(TABLE_NAME, null, whereBuilder.toString(), searchValues, null, null, "_id desc");
			try {
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					retDto = getDto(cursor);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw e;
		} 

		return retDto;
	}

	/**
	 * カーソルの全行を取得し、カーソルを閉じます.
	 * Returns null, not an empty list, when there are no rows. Callers must check for null before
	 * iterating.
	 */
	private static List<EmergencyOrders> getDtoList(final Cursor cursor) {
		List<EmergencyOrders> retDto = null;
		try {
			// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop body never runs
			// and the list is never created.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if ( retDto == null ){
					retDto = new ArrayList<EmergencyOrders>();
				}
				
				// getDto reads the current row without moving the cursor, so moveToNext must
				// follow each conversion or the loop would not end.
				retDto.add(getDto(cursor));
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		return retDto;
	}

	/**
	 * Cursorの値をDTOに変換します.
	 *
	 * @param cursor Cursor
	 * @return 発注情報DTO
	 */
	private static EmergencyOrders getDto(final Cursor cursor) {
		// Columns are read by index, starting with _id at 0, so this sequence depends on the
		// table's column order matching it exactly. A column added to or moved in the table must
		// be reflected here, in insert and in update.
		int count = 0;
		BigDecimal suryou = null;
		EmergencyOrders dto = new EmergencyOrders();

		dto.setId(cursor.getInt(count++));
		dto.setHattyuYmd(cursor.getString(count++));
		dto.setTenCd(cursor.getString(count++));
		dto.setKbn(cursor.getString(count++));
		dto.setSaleNo(cursor.getString(count++));
		dto.setCodeKbn(cursor.getString(count++));
		dto.setJanCd(cursor.getString(count++));	// JANコード
		dto.setEosCd(cursor.getString(count++));	// ＥＯＳコード
		try {
			// The stored text is parsed after a comma is turned into a period, so "1,50" reads as
			// 1.50. A null column makes getString return null and replace throw; that case, like
			// any unparseable text, falls back to 0.00.
			suryou = new BigDecimal(cursor.getString(count).replace(',', '.'));
		} catch (Exception e) {
			suryou = new BigDecimal("0.00");
		}
		// The index advances outside the try, so the following columns stay aligned even when
		// parsing failed.
		count++;
		dto.setSuryou(suryou);
		dto.setNouhinbi(cursor.getString(count++));	// 納品日
		dto.setHiduke(cursor.getString(count++));	// 引渡日
		// irisu and order_unit are read as ints, matching the int fields that insert and update
		// write to those columns.
		dto.setIrisu(cursor.getInt(count++));
		dto.setOrderUnit(cursor.getInt(count++));
		dto.setTourokuUserid(cursor.getString(count++));
		dto.setTourokuYmd(cursor.getString(count++));
		dto.setTourokuTime(cursor.getString(count++));
		dto.setHenkouUserid(cursor.getString(count++));
		dto.setHenkouYmd(cursor.getString(count++));
		dto.setHenkouTime(cursor.getString(count++));
		dto.setNote01(cursor.getString(count++));
		dto.setNote02(cursor.getString(count++));
		dto.setNote03(cursor.getString(count++));
		dto.setNote04(cursor.getString(count++));
		dto.setNote05(cursor.getString(count++));
		dto.setNote06(cursor.getString(count++));
		dto.setNote07(cursor.getString(count++));
		dto.setNote08(cursor.getString(count++));
		dto.setNote09(cursor.getString(count++));
		dto.setNote10(cursor.getString(count++));
		dto.setNote11(cursor.getString(count++));
		dto.setNote12(cursor.getString(count++));
		dto.setNote13(cursor.getString(count++));
		dto.setNote14(cursor.getString(count++));
		dto.setNote15(cursor.getString(count++));

		return dto;
	}
}
