package com.zalnetor.eoseob.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 他部門商品マスタ. The database is downloaded from the server (one file holding the products of
 * every section asked for) and is never built in code. It is deleted at every login.
 */
public class EosOtherSectionProductDatabaseOpenHelper extends SQLiteOpenHelper {

    //DB名
    public static final String DB_NAME  = "eos_othersection_productmaster.db";

    /** DB・バージョン */
    private static final int DB_VERSION = 1;

    //SQLiteDatabaseクラス
    private SQLiteDatabase mDatabase;

    /******************************************************
     *
     *  	Constructor
     *
     ******************************************************/
    // コンストラクタ
    public EosOtherSectionProductDatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

	/******************************************************
	 *
	 *  	Set event - @Override SQLiteOpenHelper
	 *    	
	 ******************************************************/
    @Override
    public void onCreate(SQLiteDatabase db) {
        //do nothing - database is downloaded
    }

    /**
     * Version 1 with empty callbacks means the helper never changes the schema. New content only
     * arrives through the download replacing the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing - database is downloaded
    }

	/****************************************** 
 	*   
	 * 		Open Database
	 * 	
 	*******************************************/  
    public SQLiteDatabase openDatabase() throws SQLException {
    	String myPath = "/data/data/com.zalnetor.eoseob/databases/" + DB_NAME;
    	// Opened read-only, so a missing file throws instead of being created empty. Callers use
    	// this to check that the download exists and is a database.
    	mDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	return mDatabase;
	}

	/******************************************************
	 *  
			Close database
	 *      OVERRIDE SQLiteOpenHelper
	 *   
	 ******************************************************/
	@Override
	public synchronized void close() { 
    	    if(mDatabase != null)
    		    mDatabase.close();
    	    super.close();
	}
 
}
