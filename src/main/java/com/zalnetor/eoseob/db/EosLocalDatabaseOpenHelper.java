/*
 * Manages the local SQLite database whose schema comes from SQL script files under sql/create,
 * applied on first creation, with the sql/drop scripts run before them whenever DB_VERSION rises.
 * The package-visible static execSql takes the Context explicitly, reads every file in a given
 * asset directory and executes its '/'-separated statements on the given database. Two static
 * helpers open a short-lived helper, query QuantityReportDao, close it, and turn the result into a
 * boolean or a display string.
 */
package com.zalnetor.eoseob.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalnetor.eoseob.db.dao.QuantityReportDao;
import com.zalnetor.eoseob.db.dto.QuantityReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class EosLocalDatabaseOpenHelper extends SQLiteOpenHelper {

    //DB名
    private static final String DB_NAME  = "eos_local.db";

    /** DB・バージョン */
    private static final int DB_VERSION = 5;

    //コンテキスト
    private final Context mContext;

    //SQLiteDatabaseクラス
    private SQLiteDatabase mDatabase;

    /******************************************************
     *
     *  	constructor
     *
     ******************************************************/

    public EosLocalDatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
    }

    // DB作成 create database
    //（SQLite3はDB作成の場合、実際にDBが生成されるのは最初にDBに触った時ですから、DBを触ったらDBが自動的に作られました。）
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A script read failure is rethrown unchecked, so the call that opened the database
            // fails with it.
            execSql(mContext, db, "sql/create");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try{
            // Unlike the emergency-orders helper, a failure to read the drop scripts aborts the
            // upgrade instead of going on to the create scripts.
            execSql(mContext, db, "sql/drop");
        } catch (IOException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        onCreate(db);
    }

    /**
     *
     * 執行sql檔
     *
     */
    static void execSql(Context context, SQLiteDatabase db, String assetsDir) throws IOException {
        final AssetManager assets = context.getResources().getAssets();

        try {
            for (final String filename : assets.list(assetsDir)) {
                // Each file is split on every '/' and each piece goes to execSQL separately, so a
                // file "CREATE TABLE t(a);/CREATE INDEX i ON t(a);" gives two statements.
                for(String sql : readFile(assets.open(assetsDir + "/" + filename)).split("/")){
                    db.execSQL(sql);
                }
            }
        }catch (IOException e){
            e.printStackTrace();
            throw e;
        }
    }


    /**
     *
     * 浏覽sql檔
     *
     * @param input
     * 入力ストリーム
     * @return 執行sql、複数文,分割
     * @throws IOException
     */
    private static String readFile(final InputStream input) throws IOException {

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str + "\n");
            }
            // Returns the text with a newline after each line, since readLine drops line endings;
            // the reader is closed in finally on success or failure.
            return sb.toString();
        } finally {
            if(br != null) br.close();
        }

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

    /************************************************************
     * 存在を確認数量下落棒グラフ登録情報
     *
     * @return exists
     ************************************************************/
    public static boolean isQuantityReportExists(Context context) {

        EosLocalDatabaseOpenHelper helper = null;
        boolean existFlg = false;
        try {
            helper = new EosLocalDatabaseOpenHelper(context);
            // Any exception is logged as a warning and reported as false, so a failed search reads
            // as no reports.
            List<QuantityReport> reports = QuantityReportDao.search(helper);
            if(reports != null &&
                    reports.size() > 0) {
                existFlg = true;
            }
        } catch (Exception e) {
            Log.w(null, e);
        } finally {
            helper.close();
        }
        return existFlg;
    }

    /************************************************************
     * 収集的な ユーザID情報 収集中
     *
     * @param context context
     * @return ユーザID
     ************************************************************/
    public static String getQuantityReportUsers(Context context){

        EosLocalDatabaseOpenHelper helper = null;
        StringBuffer buf = new StringBuffer();
        try {
            helper = new EosLocalDatabaseOpenHelper(context);
            // Any failure, like an empty result, yields an empty string.
            List<String> ids = QuantityReportDao.search4UserId(helper);
            if(ids != null &&
                    ids.size() > 0) {
                // Caps the listing at three IDs: for [a, b, c, d, e] the loop appends a, 、b, 、c,
                // then at i = 3 the separator and その他 before breaking, giving a、b、c、その他; exactly
                // three IDs give a、b、c with no suffix.
                for(int i = 0; i < ids.size(); i++) {
                    if(i != 0) {
                        buf.append("、");
                    }
                    if(i >= 3) {
                        buf.append("その他");
                        break;
                    }
                    buf.append(ids.get(i));
                }
            }
        } catch (Exception e) {
            Log.w(null, e);
        } finally {
            helper.close();
        }
        return buf.toString();
    }

}
