package com.zalnetor.eoseob.emergency.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.EosEmergencyDatabaseOpenHelper;
import com.zalnetor.eoseob.emergency.ui.BaseEmergencyActivity;
import com.zalnetor.eoseob.emergency.ui.singleorder.EmergencySingleOrderActivity;
import com.zalnetor.eoseob.ui.login.LoginActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * [緊急用マスタメンテ]ログインのActivity.
 * Entry to the emergency ordering flow, started from the login screen. No server is reached: the
 * store is the one of the last login, only the user id is taken, and the "logged-in" flag is left
 * as it is, so the next start still goes to the normal login.
 */
public class EmergencyLoginActivity extends BaseEmergencyActivity {

    /** ユーザーID欄 */
    private EditText vUserId = null;
    /** エラーメッセージ欄 */
    private TextView vErrorMessage = null;

    /*
     * (非 Javadoc)
     *
     * @see
     * com.zalnetor.eoseob.emergency.ui.BaseEmergencyActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 画面を横向きに設定
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The title bar is left out: its only action is logout, and nobody is logged in yet.
        setLayoutXmlId(R.layout.emergency_login);
        setIsDisplayTitlebar(false);
        super.onCreate(savedInstanceState);

        TextView vStoreName = (TextView) findViewById(R.id.emergency_store_name);
        vUserId = (EditText) findViewById(R.id.login_userid);
        vErrorMessage = (TextView) findViewById(R.id.login_error_message);

        // 自店名（前回ログインの店舗）
        vStoreName.setText(getLoginUserStoreName());

        // タッチ時にソフトキーボードを閉じる
        findViewById(R.id.login_top).setOnTouchListener(this);
    }

    /**
     * OK押下.
     * 緊急用マスタとユーザーIDを確認し、緊急単品オーダー入力へ遷移する。
     *
     * @param view
     */
    public void onClickOkButton(View view) {
        // ソフトキーボード強制非表示
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // エラーメッセージクリア
        vErrorMessage.setText(null);

        // 緊急用マスタの存在チェック. Its messages cannot be read without it, so the text is local.
        if (!EosEmergencyDatabaseOpenHelper.isExists()) {
            vErrorMessage.setText(getString(R.string.notexist_emergency_master_file));
            return;
        }
        // ユーザーID
        String userId = vUserId.getText().toString();
        if (StringUtils.isEmpty(userId)) {
            vErrorMessage.setText(getString(R.string.login_no_userid));
            return;
        }

        // Only the user id changes; the emergency screens stamp orders with it. Store, area and
        // section stay those of the last login.
        SharedPreferences.Editor editor = getSharedPreferences("preference", MODE_PRIVATE).edit();
        editor.putString("userId", userId);
        editor.commit();

        startActivity(new Intent(this, EmergencySingleOrderActivity.class));
        finish();
    }

    /**
     * 通常ログインへ戻る.
     * The back key is disabled on emergency screens, so this button is the way back.
     *
     * @param view
     */
    public void onClickCancelButton(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
