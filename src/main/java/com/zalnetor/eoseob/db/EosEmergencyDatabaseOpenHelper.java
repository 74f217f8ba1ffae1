/*
 * Installs and opens a second prebuilt SQLite database copied from assets. createEmptyDatabase
 * makes sure a file exists at the fixed path and overwrites it with the asset. openDatabase then
 * opens it read-only into mDatabase for close() to release. A static isExists lets callers test,
 * without a Context or opening anything, whether a file larger than a size threshold is already on
 * disk.
 */
package com.zalnetor.eoseob.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EosEmergencyDatabaseOpenHelper extends SQLiteOpenHelper {

    //コンテキスト
    private final Context mContext;

    //DB名
    public static final String DB_NAME  = "eos_emergency.db";
    public static final String TABLE_NAME_EMERGENCY_MASTER_DATA = "EMERGENCY_MASTER_DATA";
    public static final String TABLE_NAME_EMERGENCY_PRODUCT_MASTER_DATA = "EMERGENCY_PRODUCT_MASTER_DATA";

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
    public EosEmergencyDatabaseOpenHelper(Context context) {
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
            // The helper connection is closed at once instead of being kept; opening it only
            // creates the databases directory and an empty file for the copy below to overwrite.
            this.getReadableDatabase().close();
        }

        // 既存の有無にかかわらずAssetから上書きコピーする
        try {
            // The copy always overwrites an existing file; its IOException is turned into an
            // unchecked Error, so the declared IOException never reaches callers from this step.
            copyDatabaseFromAsset();
        } catch (IOException e) {
            throw new Error("Error copying databases");
        }
        // mDatabase is set only by openDatabase, so this closes a handle only when the database
        // was opened before reinstalling.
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
            // An open failure is printed and leaves checkDb null, giving false; a successful open
            // is closed in finally but still yields true.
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

    /**
     * isExists
     * @return is exists.
     */
    public static boolean isExists(){

        boolean ret = false;

        File packageFile = new File("/data/data/com.zalnetor.eoseob/databases/", DB_NAME);

        if (packageFile != null && packageFile.isFile()) {
            // A file of 10000 bytes or fewer counts as absent; e.g. a 4096-byte file returns false
            // while a 20000-byte file returns true.
            if(packageFile.length() > 10000) {// 10000 byteより大きいか
                ret = true;
            }
        }

        return ret;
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
    	// Opens read-only outside the helper's own connection, so writes through this handle fail,
    	// and close() must release it.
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
    	    // Closes the directly opened handle first, then lets SQLiteOpenHelper close any
    	    // connection it opened itself.
    	    if(mDatabase != null)
    		    mDatabase.close();
    	    super.close();
	}
 
}
