package com.zalnetor.eoseob.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 商品発注(マスタ利用単品発注)の保存先. The table product_order is created from the asset SQL
 * under sql/createSaveOrderInfo. It is a file of its own, so a transaction on it can run
 * alongside one on the emergency order database.
 */
public class EosLocalSaveOrderInfoDatabaseOpenHelper extends SQLiteOpenHelper {

    //DB名
    private static final String DB_NAME  = "eos_local_save_order_info.db";

    /**
     * DB・バージョン. Raising this number runs onUpgrade, which drops and recreates the table, so
     * all saved orders are lost.
     */
    private static final int DB_VERSION = 1;

    //コンテキスト
    private final Context mContext;

    //SQLiteDatabaseクラス
    private SQLiteDatabase mDatabase;

    /******************************************************
     *
     *  	constructor
     *
     ******************************************************/

    public EosLocalSaveOrderInfoDatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
    }

    // DB作成 create database
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Statements come from every file under assets/sql/createSaveOrderInfo, taken in the
            // order assets.list returns them.
            execSql(db, "sql/createSaveOrderInfo");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try{
            execSql(db, "sql/dropSaveOrderInfo");
        } catch (IOException e){
            e.printStackTrace();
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
                // The "/" character separates statements inside a file, so it cannot appear within
                // a statement.
                for(String sql : readFile(assets.open(assetsDir + "/" + filename)).split("/")){
                    db.execSQL(sql);
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }


    /**
     *
     * SQLファイル浏覧
     *
     * @param input
     * 入力ストリーム
     * @return 実行SQL、複数文は/で区切る
     * @throws IOException
     */
    private String readFile(final InputStream input) throws IOException {

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str + "\n");
            }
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

}
