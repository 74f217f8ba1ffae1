package com.zalnetor.eoseob.db.dao;

import android.database.Cursor;

import com.zalnetor.eoseob.db.dto.IDto;

/**
 * DAO(Data Access Object)のインターフェース
 * DBへのアクセス用の共通的なメソッドを定義する
 *
 */
public interface IDao {

	/**
	 * カーソルから対象データのDTOを返す
	 */
	public IDto getDto(Cursor cursor);
}
