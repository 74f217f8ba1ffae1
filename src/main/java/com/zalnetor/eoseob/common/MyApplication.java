/*
 * Application object that serves the logged-in user's details from the "preference" shared
 * preferences, the same file whose logged-in flag ErrorReporter clears after a crash. Each getter
 * reads its key on every call and falls back to an empty string. The store name is looked up
 * through MasterDataDao when missing and cached back into the file. getLoginInfoExecutionBean
 * bundles the same keys into a request bean, while the plain fields and their accessors hold a
 * separate in-memory copy that nothing here syncs with the preferences.
 */
package com.zalnetor.eoseob.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.db.dao.MasterDataDao;

import org.apache.commons.lang3.StringUtils;

public class MyApplication extends Application {

    public static final String LOG_TAG = "EosForAndroid";

    //ログインユーザーのID
    private String userId;

    //ログインユーザーの店舗コード
    private String storeCode;

    private String sectionCode;

    private String areaCode;

    //ステータスチェック画面から遷移したかどうか
    private boolean isFromStatusCheck;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(LOG_TAG, "application start");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        Log.d(LOG_TAG, "lowMemory!!");
    }

    public SharedPreferences getMyApplicationSharedPreferences() {

        // MODE_PRIVATE is the value 0 that ErrorReporter passes for the same file name, so both
        // classes open the same preferences.
        SharedPreferences oPref = getSharedPreferences("preference", Context.MODE_PRIVATE);
        if (oPref != null) {
            return oPref;

        } else {
            return null;
        }
    }

    //ログインユーザーID
    public String getLoginUserId() {

        SharedPreferences oPref = getMyApplicationSharedPreferences();
        if (oPref != null) {
            return oPref.getString("userId", "");
        }
        return "";
    }

    //ログインユーザーが所属する店舗のコード
    public String getLoginUserStoreCode() {

        SharedPreferences oPref = getMyApplicationSharedPreferences();
        if (oPref != null) {
            return oPref.getString("storeCode", "");
        }
        return "";
    }

    //ログインユーザーが所属する店舗の名前
    public String getLoginUserStoreName() {

        SharedPreferences oPref = getMyApplicationSharedPreferences();
        if (oPref != null) {

            String storeName = oPref.getString("storeName", "");

            // An empty cached name triggers a database lookup by store code, and the result is
            // written back so later calls skip the query; if the lookup also yields an empty name,
            // the query repeats on the next call.
            if (StringUtils.isEmpty(storeName)) {
                MasterDataDao dao = new MasterDataDao(getApplicationContext());
                storeName = dao.getStoreName(getLoginUserStoreCode());

                SharedPreferences.Editor editor = oPref.edit();
                editor.putString("storeName", storeName);
                editor.commit();
            }

            return storeName;
        }
        return "";
    }
    //ログインユーザーが所属する店舗のエリアのコード
    public String getLoginUserAreaCode() {

        SharedPreferences oPref = getMyApplicationSharedPreferences();
        if (oPref != null) {
            return oPref.getString("areaCode", "");
        }
        return "";
    }
    //ログインユーザーが所属する店舗のセクションのコード
    public String getLoginSectionCode() {

        SharedPreferences oPref = getMyApplicationSharedPreferences();
        if (oPref != null) {
            return oPref.getString("sectionCode", "");
        }
        return "";
    }
    /**
     * Resolves a message by id from master data, opening a new DAO on each call.
     */
    public String getMessage(CharSequence aId) {
        MasterDataDao masterDataDao = new MasterDataDao(getApplicationContext());
        return masterDataDao.getMessageValue(aId);
     }

    //アプリ全体で共通のリクエストデータ
    public ExecutionBean getLoginInfoExecutionBean() {

        //ログイン情報を設定したExecutionBeanを返す
        ExecutionBean tmpExecInfo = new ExecutionBean();
        SharedPreferences oPref = getMyApplicationSharedPreferences();
        if (oPref != null) {

            // Version is always "1.0"; if no preferences are available, the bean is returned with
            // none of these fields set.
            tmpExecInfo.setVersion("1.0");
            tmpExecInfo.setUserId(oPref.getString("userId", ""));
            tmpExecInfo.setStoreCd(oPref.getString("storeCode", ""));
            tmpExecInfo.setAreaCd(oPref.getString("areaCode", ""));
            tmpExecInfo.setSectionCd(oPref.getString("sectionCode", ""));
        }

        return tmpExecInfo;
    }

    /**
     * Reads the in-memory field, not the "userId" preference that getLoginUserId returns.
     */
    public String getUserId_2() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getStoreCode() {
        return storeCode;
    }
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
    public String getSectionCode() {
        return sectionCode;
    }
    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }
    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public boolean isFromStatusCheck() {
        return isFromStatusCheck;
    }
    /**
     * ErrorReporter sets this to false when it logs the user out after a crash.
     */
    public void setFromStatusCheck(boolean aIsFromStatusCheck) {

        this.isFromStatusCheck = aIsFromStatusCheck;
    }
}
