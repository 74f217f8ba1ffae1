package com.zalnetor.eoseob.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnetor.eoseob.db.EosEmergencyDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dto.IDto;

import java.util.ArrayList;
import java.util.List;

/**
 * マスタ　DB営業店用全部入りテーブル　テーブル定義
 * <p>
 * The emergency counterpart of master_data: every list lives in one table, told apart by
 * list_id. Within a list, key_id identifies the row, and the meaning of value_1..value_20 depends
 * on the list.
 */
public class EmergencyMasterDatas implements IDto{
	private static final long serialVersionUID = -6107428466353618802L;
	/**
	 * The table is read in the emergency database that is passed in as the helper to search, not
	 * in a database this class opens itself.
	 */
	private static final String TABLE_NAME = "emergency_master_data";

	private String keyId = null;		// キーID
	private String value01 = null;		// 値1
	private String value02 = null;		// 値2
	private String value03 = null;		// 値3
	private String value05 = null;		// 値5
	private String value07 = null;		// 値7

	public String getKeyId() {
		return keyId;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	public String getValue01() {
		return value01;
	}
	public void setValue01(String value01) {
		this.value01 = value01;
	}
	public String getValue02() {
		return value02;
	}
	public void setValue02(String value02) {
		this.value02 = value02;
	}
	public String getValue03() {
		return value03;
	}
	public void setValue03(String value03) {
		this.value03 = value03;
	}
	public String getValue05() {
		return value05;
	}
	public void setValue05(String value05) {
		this.value05 = value05;
	}
	public String getValue07() {
		return value07;
	}
	public void setValue07(String value07) {
		this.value07 = value07;
	}

	/**
	 * リスト検索
	 * @param helper DBヘルパー
	 * @param listId リストID
	 * @return 該当リストの行(key_id順)。該当なしの場合はnull
	 * @throws Exception
	 */
	public static List<EmergencyMasterDatas> search(EosEmergencyDatabaseOpenHelper helper, String listId) throws Exception{
		return search(helper, listId, null);
	}

	/**
	 * リスト・キー検索
	 * @param helper DBヘルパー
	 * @param listId リストID
	 * @param keyId キーID。nullの場合はリストの全件検索
	 * @return 該当する行(key_id順)。該当なしの場合はnull
	 * @throws Exception
	 */
	public static List<EmergencyMasterDatas> search(EosEmergencyDatabaseOpenHelper helper, String listId, String keyId) throws Exception{
		// The database is closed in the finally block, so each search opens and closes its own
		// connection through the helper.
		SQLiteDatabase db = helper.getReadableDatabase();
		// The list is created only when the first row arrives, so a search with no match returns
		// null, not an empty list, and callers must check for null.
		List<EmergencyMasterDatas> masterList = null;
		Cursor cursor = null;
		try {
			String selection = "list_id = ?";
			String[] selectionArgs = new String[]{listId};
			if (keyId != null) {
				selection = "list_id = ? AND key_id = ?";
				selectionArgs = new String[]{listId, keyId};
			}
			// Ordered by key_id, so spinners list the rows in code order and get(0) is the
			// lowest key.
			cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, "key_id");
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				if(masterList == null) {
					masterList = new ArrayList<EmergencyMasterDatas>();
				}
				masterList.add(getDto(cursor));
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return masterList;
	}

	/**
	 * Columns are read by position, so the table's column order must be list_id, key_id and then
	 * value_1 to value_20 (index 2 is value_1). Only the values the screens use are kept.
	 */
	public static EmergencyMasterDatas getDto(Cursor cursor) {
		EmergencyMasterDatas masterData = new EmergencyMasterDatas();
		masterData.setKeyId(cursor.getString(1));
		masterData.setValue01(cursor.getString(2));
		masterData.setValue02(cursor.getString(3));
		masterData.setValue03(cursor.getString(4));
		masterData.setValue05(cursor.getString(6));
		masterData.setValue07(cursor.getString(8));
		return masterData;
	}

}
