/*
 * Reads and writes the inventory memo table in the local app database. Each public method opens a
 * database from the helper built in the constructor, performs one insert, delete or query, and
 * closes the database in a finally block, so no connection is held between calls. Rows can be
 * deleted singly by _id, for one user and store, or by register date. getInventoryMemoList turns
 * each matching row into an InventoryMemo through getDto.
 */
package com.zalnetor.eoseob.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnetor.eoseob.db.EosLocalDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;
import com.zalnetor.eoseob.db.dto.InventoryMemo;

import java.util.ArrayList;

public class InventoryMemoDao implements IDao{

	/**
	 * Created once per DAO from the supplied context; every method obtains a database from it and
	 * closes it afterwards.
	 */
	private EosLocalDatabaseOpenHelper helper = null;

	public InventoryMemoDao(Context context) {
		super();
		helper = new EosLocalDatabaseOpenHelper(context);
	}

	/**
	 * 在庫確認メモを追加
	 * @param inventoryMemo
	 * @return
	 */
	public long insert(InventoryMemo inventoryMemo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			ContentValues vo = new ContentValues();
			vo.put("product_code", inventoryMemo.getProductCode());
			vo.put("janpos_code", inventoryMemo.getJanPosCode());
			vo.put("product_search_type", inventoryMemo.getProductSearchType());

			vo.put("product_name", inventoryMemo.getProductName());
			vo.put("standard", inventoryMemo.getStandard());
			vo.put("stock_count", inventoryMemo.getStockCount());
			vo.put("rack_no", inventoryMemo.getRackNo());
			vo.put("unit_price", inventoryMemo.getUnitPrice());
			vo.put("register_store_code", inventoryMemo.getRegisterStoreCode());
			vo.put("register_userid", inventoryMemo.getRegisterUserId());
			vo.put("register_date", inventoryMemo.getRegisterDate());
			// _id is never put into the values, so SQLite assigns it; SQLiteDatabase.insert
			// returns the new row id, or -1 on failure.
			return db.insert("inventory_memo", null, vo);
		} finally {
			db.close();
		}
	}

	/**
	 * 在庫確認メモを削除
	 * @param inventoryMemo
	 * @return
	 */
	public int delete(InventoryMemo inventoryMemo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// Only the memo's rowid is used, so the memo must carry the _id read back through
			// getDto; its other fields are ignored.
			String[] args = {String.valueOf(inventoryMemo.getRowid())};	// 主キーの識別子で削除
			return db.delete("inventory_memo", "_id=?", args);
		} finally {
			db.close();
		}
	}

	/**
	 * ユーザーのデータを全て削除
	 * @param userId
	 * @param registerStoreCode
	 * @return
	 */
	public int deleteAllUserData(String userId, String registerStoreCode) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			String[] args = {userId, registerStoreCode};
			// Both user and store must match; the return value is the number of rows removed, 0 if
			// none.
			return db.delete("inventory_memo", "register_userid=? AND register_store_code=?", args);
		} finally {
			db.close();
		}
	}

	/**
	 * 指定された日付以前のデータを全て削除
	 * @param targetDate
	 * @return
	 */
	public int deleteBeforeTargetDate(String targetDate) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			String[] args = {targetDate}; // 指定された日付以前
			// SQLite compares the stored values directly, so targetDate must use the same format
			// as register_date for <= to mean on or before; rows on the target date itself are
			// removed as well.
			return db.delete("inventory_memo", "register_date<=?", args);
		} finally {
			db.close();
		}
	}

	/**
	 * 在庫確認メモを取得
	 * @param userId
	 * @param registerStoreCode
	 * @return
	 */
	public ArrayList<InventoryMemo> getInventoryMemoList(String userId, String registerStoreCode) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Created before the query, so a user with no memos gets an empty list, never null.
		ArrayList<InventoryMemo> inventoryMemoList = new ArrayList<InventoryMemo>();
		try {
			String selection = "register_userid=? AND register_store_code=?";
			// A null column list selects every column in table order, which the positional reads
			// in getDto depend on; rows come back in _id order.
			Cursor cursor = db.query("inventory_memo", null, selection, new String[]{userId, registerStoreCode}, null, null, "_id");
			// The inner try closes the cursor before the outer finally closes the database.
			try {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					InventoryMemo im = (InventoryMemo) getDto(cursor);
					inventoryMemoList.add(im);
					cursor.moveToNext();
				}
			} finally {
				cursor.close();
			}
		} finally {
			db.close();
		}
		return inventoryMemoList;
	}

	@Override
	public IDto getDto(Cursor cursor) {
		InventoryMemo im = new InventoryMemo();
		// Column 0 is _id and becomes the rowid that delete uses; the later reads follow the
		// table's column order, so any change to the columns means changing these indexes.
		int i = 0;
		im.setRowid( cursor.getLong(i++) );

		im.setProductCode(cursor.getString(i++));
		im.setJanPosCode(cursor.getString(i++));
		im.setProductSearchType(cursor.getString(i++));

		im.setProductName(cursor.getString(i++));
		im.setStandard(cursor.getString(i++));
		im.setStockCount(cursor.getString(i++));
		im.setRackNo(cursor.getString(i++));
		im.setUnitPrice(cursor.getString(i++));
		im.setRegisterStoreCode(cursor.getString(i++));
		im.setRegisterUserId(cursor.getString(i++));
		im.setRegisterDate(cursor.getString(i++));
		return im;
	}
}
