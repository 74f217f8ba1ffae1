/*
 * Manages an SQLite database whose schema is built from SQL script files bundled under asset
 * directories rather than copied whole. onCreate runs every script in sql/createEmergencyOrder,
 * and onUpgrade runs sql/dropEmergencyOrder before recreating the schema. The static isExists
 * opens a short-lived helper, asks EmergencyOrders.search for rows and reports whether any came
 * back.
 */
package com.zalnetor.eoseob.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalnetor.eoseob.db.dao.EmergencyOrders;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class EosEmergencyOrdersDatabaseOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "eos_emergency_order.db";
    private static final int DB_VERSION = 3;

    // コンテキスト
    private final Context mContext;

    // SQLiteDatabaseクラス
    private SQLiteDatabase mDatabase;

    /**
     * コンストラクター
     */
    public EosEmergencyOrdersDatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

	/**************************************************
	 *
     * イベントに設定
	 *
     * DB・関わりこと
     *
	 **************************************************/
    @Override
		public void onCreate(SQLiteDatabase db) {
        try {
            // A failure to read the scripts is rethrown unchecked, so the call that opened the
            // database fails with it.
            execSql(db, "sql/createEmergencyOrder");
        } catch (IOException e) {
            Log.e(null, null, e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try{
            // A failure here is only logged, and the create scripts still run below.
            execSql(db, "sql/dropEmergencyOrder");
        } catch (IOException e){
            Log.e(null, null, e);
        }
        onCreate(db);
    }

    /**
     *
     * SQLファイル実行する
     *
     */
    private void execSql(SQLiteDatabase db, String assetsDir) throws IOException {
        final AssetManager assets = mContext.getResources().getAssets();

        try {
            for (final String filename : assets.list(assetsDir)) {
                // Each file's text is split on every '/' and each piece is executed as a separate
                // statement; e.g. "CREATE TABLE a(x);/CREATE TABLE b(y);" yields two execSQL
                // calls, so a '/' inside a statement would split it too.
                for(String sql : readFile(assets.open(assetsDir + "/" + filename)).split("/")){
                    db.execSQL(sql);
                }
            }
        }catch (IOException e){
            Log.e(null, null, e);
            throw e;
        }
    }


    /**
     * SQLファイル浏覧
     *
     * @param input
     * @return 実行SQL
     * @throws IOException
     */
    private String readFile(final InputStream input) throws IOException {

        BufferedReader br = null;
        String ret = null;
        try {
            br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = br.readLine()) != null) {
                // readLine strips line endings, so a newline is re-added to keep lines from
                // running together when a statement spans several lines.
                sb.append(str + "\n");
            }
            ret = sb.toString();
        } catch (Exception e) {
            Log.e(null, null, e);
            throw new IOException(e);
        } finally {
            if(br != null) {
                br.close();
            }
        }
        return ret;
    }

    /**
     * database close
     */
    @Override
    public synchronized void close() {
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.close();
    }

    /**
     *
     * 存在を確認する
     *
     * @param context
     * @return 存在
     */
    public static boolean isExists(Context context) {

        EosEmergencyOrdersDatabaseOpenHelper helper = null;
        boolean existFlg = false;
        try {
            helper = new EosEmergencyOrdersDatabaseOpenHelper(context);
            // Any exception from building the helper or searching is logged as a warning and
            // leaves the result false.
            List<EmergencyOrders> orders = EmergencyOrders.search(helper);
            if(orders != null &&
                    orders.size() > 0) {
                existFlg = true;
            }
        } catch (Exception e) {
            Log.w(null, e);
        } finally {
            helper.close();
        }
        return existFlg;
    }
}
