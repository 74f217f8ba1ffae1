package com.zalnetor.eoseob.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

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
            // Statements come from every file under assets/sql/createSaveOrderInfo, run as
            // EosLocalDatabaseOpenHelper runs its own.
            EosLocalDatabaseOpenHelper.execSql(mContext, db, "sql/createSaveOrderInfo");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try{
            EosLocalDatabaseOpenHelper.execSql(mContext, db, "sql/dropSaveOrderInfo");
        } catch (IOException e){
            e.printStackTrace();
        }
        onCreate(db);
    }
}
