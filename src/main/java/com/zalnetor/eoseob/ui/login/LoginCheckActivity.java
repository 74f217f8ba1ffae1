package com.zalnetor.eoseob.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;

import com.zalnetor.eoseob.db.EosDatabaseOpenHelper;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.db.dto.MasterData;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.announcement.AnnouncementActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Start-up router that opens the announcement screen when logged in, or the login screen
 * otherwise. It also rebuilds the database when the master data cannot be read.
 */
public class LoginCheckActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// create base layout
		this.setIsDisplayTitlebar(false);
		super.onCreate(savedInstanceState);

		// check to see if the user is 'logged in'
		Intent intent;
		if (loginCheck()) {
			intent = new Intent(this, AnnouncementActivity.class);
		} else {
			intent = new Intent(this, LoginActivity.class);
		}
		// finish() is called, so this activity does not stay on the back stack under the one
		// started here.
		startActivity(intent);
		finish();
	}

	/**
	 * ログインチェック
	 *
	 * @return ログイン状態ならtrue、ログアウト状態ならfalse
	 */
	private Boolean loginCheck() {

		// preferenceを取得
		SharedPreferences settings = getSharedPreferences(
				"preference", MODE_PRIVATE);

		if (settings == null) {
			return false;
		}

		// DBチェック用処理
		ArrayList<MasterData> allAreaList;
		// Any failure while reading the area list is treated as a broken database. The flag is
		// reset to logged out, the database is recreated, and the login screen follows.
		try {
			MasterDataDao masterDataDao = new MasterDataDao(
					getApplicationContext());
			// マスタデータのチェック（地区一覧を取得）
			allAreaList = masterDataDao.getAllAreaList();
		} catch (Exception e) {// DBにエラーが発生した場合
			// ログアウト状態に変更
			editLogout(settings);
			// DB再生成
			setDatabase();
			return false;
		}
		// マスタデータが登録されていなかった場合
		if (allAreaList == null) {
			// ログアウト状態に変更
			editLogout(settings);
			// DB再生成
			setDatabase();
			return false;
		}

		/*
		 * ログインチェック
		 */
		// ログイン状態を取得
		int isLogin = (int) settings
				.getLong("logged-in", 0);

		// check for 'logged in' value
		Boolean result = false;
		if (isLogin == 1) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * ログイン状態を変更する
	 *
	 * @param settings
	 */
	private void editLogout(SharedPreferences settings) {
		// ログアウト状態を保存
		SharedPreferences.Editor editor = getSharedPreferences("preference", MODE_PRIVATE).edit();
		editor.putLong("logged-in", 0);
		// commit writes synchronously, so the logged-out flag is saved before the database is
		// recreated.
		editor.commit();
	}

	/**
	 * データベースを設定
	 */
	private void setDatabase() {
		EosDatabaseOpenHelper mDbHelper = new EosDatabaseOpenHelper(this);

		try {
			mDbHelper.createEmptyDatabase();
		} catch (IOException ioe) {
			// Error is not an Exception, so the catch in loginCheck cannot handle it and it
			// escapes onCreate.
			throw new Error("Unable to create database");
		} catch (SQLException sqle) {
			throw sqle;
		}
	}
}
