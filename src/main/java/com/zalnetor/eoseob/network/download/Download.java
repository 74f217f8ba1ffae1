package com.zalnetor.eoseob.network.download;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.db.EosDatabaseOpenHelper;
import com.zalnetor.eoseob.db.EosOtherSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.db.EosSelectSectionProductDatabaseOpenHelper;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.utils.Zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * サーバーからマスタデータベース・APKをダウンロードするクラス.
 * <p>
 * The request is the usual JSON envelope, POSTed with the function id set here. A successful
 * answer is the file itself; a failure is answered with the JSON envelope (result false), which
 * makes the method return false. Databases arrive as a zip holding the one database file, saved
 * under files/ and unpacked into databases/.
 * <p>
 * Callers may run these methods on the main thread (through AwaitInvoker), so each one does its
 * network and file work on a worker thread and waits for it. None of them throws.
 */
public class Download {

    /** 読み込みタイムアウト(ミリ秒) */
    private static final int READ_TIMEOUT = 60 * 1000;

    /** ZIPファイルの拡張子 */
    private static final String ZIP_EXTENSION = ".zip";

    /** アクティビティ */
    private final Activity activity;

    /**
     * コンストラクタ
     *
     * @param activity アクティビティ
     */
    public Download(Activity activity) {
        this.activity = activity;
    }

    /**
     * マスタデータ(eos.db)をダウンロードする.
     *
     * @param exeBean 実行情報Bean(機能IDはここで設定する)
     * @return true:成功
     */
    public boolean getMasterData(ExecutionBean exeBean) {
        return getDatabase(exeBean, Const.MASTER_DATA_FUNCTION_ID, EosDatabaseOpenHelper.DB_NAME);
    }

    /**
     * ログイン部門の部門商品マスタをダウンロードする.
     *
     * @param exeBean 実行情報Bean(部門コードはヘッダーのもの。機能IDはここで設定する)
     * @return true:成功
     */
    public boolean getSelectSectionProductMasterData(ExecutionBean exeBean) {
        return getDatabase(exeBean, Const.SELECTSECTION_PRODUCT_MASTER_DATA_FUNCTION_ID,
                EosSelectSectionProductDatabaseOpenHelper.DB_NAME);
    }

    /**
     * 他部門商品マスタをダウンロードする.
     *
     * @param exeBean 実行情報Bean(リクエストに対象部門を設定済みのもの)
     * @return true:成功
     */
    public boolean getOtherSectionProductMasterData(ExecutionBean exeBean) {
        return getDatabase(exeBean, Const.OTHERSECTION_PRODUCT_MASTER_DATA_FUNCTION_ID,
                EosOtherSectionProductDatabaseOpenHelper.DB_NAME);
    }

    /**
     * 最新APKをダウンロードする.
     * 保存先は外部ストレージの Android/data/パッケージ名/cache/ファイル名(インストール時に参照する場所)。
     *
     * @param isEoseobApk true:本アプリのAPK、false:IMEのAPK
     * @param exeBean 実行情報Bean(機能IDはここで設定する)
     * @param downloadUrl ダウンロード先URL
     * @param downloadFile ダウンロードファイル名
     * @return true:成功
     */
    public boolean getLatestApk(boolean isEoseobApk, ExecutionBean exeBean, String downloadUrl,
            String downloadFile) {
        final String functionId = isEoseobApk ? Const.APK_FILE_FUNCTION_ID : Const.IME_APK_FILE_FUNCTION_ID;
        exeBean.setFunctionId(functionId);
        exeBean.setProcess(functionId);
        final String url = downloadUrl + downloadFile;
        final String json = JsonConv.beanConv(exeBean);
        // The same path LoginActivity.installAPK opens.
        final File apkFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/"
                + activity.getPackageName() + Environment.getDownloadCacheDirectory().getPath(), downloadFile);

        return runAndWait(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                apkFile.getParentFile().mkdirs();
                if (!post(url, json, apkFile)) {
                    apkFile.delete();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * データベースのZIPをダウンロードし、databasesへ展開する.
     *
     * @param exeBean 実行情報Bean
     * @param functionId 機能ID
     * @param dbName データベースファイル名(ZIP内のエントリ名)
     * @return true:展開後にデータベースファイルがある
     */
    private boolean getDatabase(ExecutionBean exeBean, String functionId, final String dbName) {
        exeBean.setFunctionId(functionId);
        exeBean.setProcess(functionId);
        final Context context = activity.getApplicationContext();
        final String url = ServletAccess.getServletUrl(context);
        final String json = JsonConv.beanConv(exeBean);

        return runAndWait(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                File filesDir = new File(Const.FILE_PATH);
                File dbDir = new File(Const.DB_PATH);
                filesDir.mkdirs();
                dbDir.mkdirs();
                File zipFile = new File(filesDir, dbName + ZIP_EXTENSION);
                File tmpDir = new File(dbDir, dbName + ".tmp");
                File newDbFile = new File(tmpDir, dbName);
                try {
                    if (!post(url, json, zipFile)) {
                        return false;
                    }
                    tmpDir.mkdirs();
                    newDbFile.delete();
                    Zip.decode(zipFile, tmpDir.getPath() + File.separator);
                    if (!newDbFile.isFile()) {
                        return false;
                    }
                    // The old file goes with its journal/WAL files, which must not be applied to
                    // the new database.
                    File dbFile = new File(dbDir, dbName);
                    SQLiteDatabase.deleteDatabase(dbFile);
                    return newDbFile.renameTo(dbFile) && dbFile.isFile();
                } finally {
                    zipFile.delete();
                    newDbFile.delete();
                    tmpDir.delete();
                }
            }
        });
    }

    /**
     * JSONをPOST送信し、ファイルが返された場合は保存する.
     *
     * @param url 送信先URL
     * @param json 送信するJSON文字列
     * @param file 保存先
     * @return true:ファイルを保存した、false:JSON(処理結果false)またはHTTP 200以外が返された
     * @throws Exception 通信・保存エラー
     */
    private boolean post(String url, String json, File file) throws Exception {
        HttpURLConnection connection = null;
        try {
            connection = ServletAccess.post(url, json, READ_TIMEOUT);

            int status = connection.getResponseCode();
            String contentType = connection.getContentType();
            if (status != HttpURLConnection.HTTP_OK
                    || (contentType != null && contentType.startsWith("application/json"))) {
                // A JSON answer is the server refusing the download (result false).
                Log.w(MyApplication.LOG_TAG, "Download: HTTP " + status + " " + contentType + " " + url);
                return false;
            }

            InputStream in = connection.getInputStream();
            try {
                OutputStream fileOut = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int size;
                    while ((size = in.read(buffer)) != -1) {
                        fileOut.write(buffer, 0, size);
                    }
                    fileOut.flush();
                } finally {
                    fileOut.close();
                }
            } finally {
                in.close();
            }
            return true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 処理をワーカースレッドで実行し、終了を待つ.
     *
     * @param task 処理
     * @return 処理の結果。例外・割り込みの場合はfalse
     */
    private boolean runAndWait(Callable<Boolean> task) {
        FutureTask<Boolean> future = new FutureTask<Boolean>(task);
        new Thread(future, "Download").start();
        try {
            return future.get().booleanValue();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.w(MyApplication.LOG_TAG, "Download interrupted", e);
            return false;
        } catch (Exception e) {
            Log.w(MyApplication.LOG_TAG, "Download failed", e);
            return false;
        }
    }
}
