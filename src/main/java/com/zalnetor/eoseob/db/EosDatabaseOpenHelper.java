/*
 * Installs a prebuilt SQLite database shipped as an asset and opens it for reading.
 * createEmptyDatabase must run first: when no readable database exists at the fixed path it lets
 * SQLiteOpenHelper create an empty one, then always overwrites the file with the asset bytes.
 * openDatabase then opens that path read-only and keeps the handle in mDatabase, which close()
 * releases together with the helper's own connection. The schema callbacks are left empty, so
 * table contents come only from the asset.
 */
package com.zalnetor.eoseob.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EosDatabaseOpenHelper extends SQLiteOpenHelper {

    //コンテキスト
    private final Context mContext;

    //DB名
    public static final String DB_NAME  = "eos.db";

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
    public EosDatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

	/******************************************************
	 *
	 *  	Set event - @Override SQLiteOpenHelper
	 *    	
	 ******************************************************/
    @Override
    public void onCreate(SQLiteDatabase db) {
        //do nothing - database is copied from assets
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing - database is copied from assets
    }

    /******************************************************
     *
     * 	Copy DataBase from Asset to Device internal
     * 
	 ******************************************************/  
    public void createEmptyDatabase() throws IOException {
        boolean dbExist = checkDatabaseExists();
        if(!dbExist) {
            // Opening through the helper creates the databases directory and an empty file, so the
            // FileOutputStream in the copy has a directory to write into.
            mDatabase = this.getReadableDatabase();
            mDatabase.close();
            mDatabase = null;
        }

        // 既存の有無にかかわらずAssetから上書きコピーする
        try {
            // Runs whether or not a database already existed, so each call replaces the device
            // file with the asset copy; a copy failure surfaces as an unchecked Error rather than
            // an IOException.
            copyDatabaseFromAsset();
        } catch (IOException e) {
            throw new Error("Error copying databases");
        }
        if(mDatabase != null) mDatabase.close();
    }

	/******************************************************
	 *
	 *		check database file is exist?
	 *
	 ******************************************************/    
    private boolean checkDatabaseExists() {

        SQLiteDatabase checkDb = null;
        try {
            String path = "/data/data/com.zalnetor.eoseob/databases/" + DB_NAME;
            // Any open failure, including a missing file, is printed and leaves checkDb null, so
            // the method reports false; a successful open is closed again in finally, but the
            // non-null reference still yields true.
            checkDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            //database does't exist
            e.printStackTrace();
        } finally {
            if (checkDb != null) {
                checkDb.close();
            }
        }
        return (checkDb != null);
    }

    /******************************************************
     *
     *   Event copy from Asset
     *
     ******************************************************/
    private void copyDatabaseFromAsset() throws IOException {
        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            //RawファイルをInputStreamで開く
            mInput = mContext.getAssets().open(DB_NAME);
            //OutputStreamで出力ファイルを開く
            String outFileName = "/data/data/com.zalnetor.eoseob/databases/" + DB_NAME;
            mOutput = new FileOutputStream(outFileName);
            //buffer
            byte[] buffer = new byte[1024];
            int size;
            //RawファイルからOutputStreamに書き出す
            while ((size = mInput.read(buffer)) > 0) {
                mOutput.write(buffer, 0, size);
            }
            mOutput.flush();
        }
        finally {
            //close output stream
            if(mOutput != null) mOutput.close();
            if(mInput != null) mInput.close();
        }

    }
	/****************************************** 
 	*   
	 * 		Open Database
	 * 	
 	*******************************************/  
    public SQLiteDatabase openDatabase() throws SQLException {
    	String myPath = "/data/data/com.zalnetor.eoseob/databases/" + DB_NAME;
    	// Opens the copied file directly rather than through getReadableDatabase, so this handle
    	// is released by the close() override below.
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
