/*
 * Stores and retrieves missing-order warning memos in the local missing_check table. Each memo
 * carries a product, stock count, next-day delivery count and the registering store, user and
 * date. Every method opens the database through the helper built in the constructor, runs a single
 * statement and closes the database in finally, so calls are independent. getMissingCheckList
 * selects all columns for one user and store and maps each row through getDto by column position.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnetor.eoseob.db.EosLocalDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.db.dto.MissingCheck;

import java.util.ArrayList;

public class MissingCheckDao implements IDao {

	/**
	 * Built once from the constructor's context and reused by every method to open and close its
	 * own database.
	 */
	private EosLocalDatabaseOpenHelper helper = null;

	public MissingCheckDao(Context context) {
		super();
		helper = new EosLocalDatabaseOpenHelper(context);
	}

	/**
	 * 発注漏れ注意メモを追加
	 * @param missingCheck
	 * @return
	 */
	public long insert(MissingCheck missingCheck) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			ContentValues vo = new ContentValues();
			vo.put("product_code", missingCheck.getProductCode());
			vo.put("janpos_code", missingCheck.getJanPosCode());
			vo.put("product_name", missingCheck.getProductName());
			vo.put("product_search_type", missingCheck.getProductSearchType());
			vo.put("standard", missingCheck.getStandard());
			vo.put("stock_count", missingCheck.getStockCount());
			vo.put("nextday_delivery_count", missingCheck.getNextDayDeliveryCount());
			vo.put("register_store_code", missingCheck.getRegisterStoreCode());
			vo.put("register_userid", missingCheck.getRegisterUserId());
			vo.put("register_date", missingCheck.getRegisterDate());
			// _id is left to SQLite; the result is the new row id, or -1 if SQLiteDatabase.insert
			// fails.
			return db.insert("missing_check", null, vo);
		} finally {
			db.close();
		}
	}

	/**
	 * 発注漏れ注意メモを削除
	 * @param missingCheck
	 * @return
	 */
	public int delete(MissingCheck missingCheck) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// Only the rowid is used, so the memo must carry the _id that getDto read from the
			// table.
			String[] args = { String.valueOf(missingCheck.getRowid()) };// 主キーの識別子で削除
			return db.delete("missing_check", "_id=?", args);
		} finally {
			db.close();
		}
	}

	/**
	 * 発注漏れ注意メモ　ユーザーのデータを全て削除
	 * @param userId
	 * @param registerStoreCode
	 * @return
	 */
	public int deleteAllUserData(String userId, String registerStoreCode) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			String[] args = { userId, registerStoreCode };
			// Removes every row matching both user and store and returns how many were deleted.
			return db.delete("missing_check", "register_userid=? AND register_store_code=?",
					args);
		} finally {
			db.close();
		}
	}

	/**
	 * 発注漏れ注意メモ 指定された日付以前のデータを全て削除
	 * @param targetDate
	 * @return
	 */
	public int deleteBeforeTargetDate(String targetDate) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			String[] args = { targetDate }; // 指定された日付以前
			// Values are compared as stored, so targetDate must share register_date's format; rows
			// equal to targetDate are removed too.
			return db.delete("missing_check", "register_date<=?", args);
		} finally {
			db.close();
		}
	}

	/**
	 * 発注漏れ注意メモを取得
	 * @param userId
	 * @param registerStoreCode
	 * @return
	 */
	public ArrayList<MissingCheck> getMissingCheckList(String userId, String registerStoreCode) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Created up front, so no matching rows yields an empty list rather than null.
		ArrayList<MissingCheck> missingCheckList = new ArrayList<MissingCheck>();
		// Declared outside the try so the finally block can close it; the null check covers a
		// query that throws before any cursor exists.
		Cursor cursor = null;
		try {
			String selection = "register_userid=? AND register_store_code=?";
			// All columns are selected, ordered by _id, which gives the positional layout getDto
			// expects.
			cursor = db.query("missing_check", null, selection, new String[] {
					userId, registerStoreCode }, null, null, "_id");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MissingCheck im = (MissingCheck) getDto(cursor);
				missingCheckList.add(im);
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return missingCheckList;
	}

	@Override
	public IDto getDto(Cursor cursor) {
		MissingCheck mc = new MissingCheck();
		int i = 0;
		// insert puts product_name before product_search_type, but ContentValues is keyed by name,
		// so only the table's column order governs these positional reads, starting with _id at
		// index 0.
		mc.setRowid(cursor.getLong(i++));

		mc.setProductCode(cursor.getString(i++));
		mc.setJanPosCode(cursor.getString(i++));
		mc.setProductSearchType(cursor.getString(i++));

		mc.setProductName(cursor.getString(i++));
		mc.setStandard(cursor.getString(i++));
		mc.setStockCount(cursor.getString(i++));
		mc.setNextDayDeliveryCount(cursor.getString(i++));
		mc.setRegisterStoreCode(cursor.getString(i++));
		mc.setRegisterUserId(cursor.getString(i++));
		mc.setRegisterDate(cursor.getString(i++));
		return mc;
	}
}
