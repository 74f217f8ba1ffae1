/*
 * Records crash details in a private file and carries them over to the next run. setup stores the
 * activity, application context, package info, store name and code and user id in static fields,
 * then installs an instance as the default uncaught exception handler, so setup must run before
 * any crash is handled. On a crash, uncaughtException writes the report to BUG, clears the stored
 * login, finishes the activity and broadcasts a logout. It then passes the exception on to the
 * handler that was the default when the class was initialised. On a later run, bugreport renames
 * BUG to BUG.txt and shows a dialog, and stringBugreport then reads that text and deletes the
 * file.
 */
package com.zalnetor.eoseob.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.utils.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Date;

public class ErrorReporter implements java.lang.Thread.UncaughtExceptionHandler {

    /**
     * Captured once when the class is initialised, which happens before setup installs its
     * handler, so repeated setup calls still delegate to the earlier handler rather than to an
     * ErrorReporter.
     */
    private static final Thread.UncaughtExceptionHandler sDefaultHandler =
            Thread.getDefaultUncaughtExceptionHandler();
    private static Activity sActivity = null;
    private static Context sContext = null;
    private static PackageInfo sPackageInfo = null;
    /**
     * Shared by every crash; getMemoryInfo fills this one object in place.
     */
    private static ActivityManager.MemoryInfo sMemoryInfo = new ActivityManager.MemoryInfo();
    private static String sStoreName = null;
    private static String sStoreCode = null;
    private static String sUserId = null;

    private static final String BUG_FILE = "BUG";

    public ErrorReporter() {
        super();
    }

    public static void setup(Activity oActivity, String aStoreName, String aStoreCode, String aUserId) {
        Context oContext = oActivity.getApplicationContext();

        try {
            // Flags 0 asks only for basic package data; on failure sPackageInfo stays null and the
            // report prints the unknown-version line instead.
            sPackageInfo = oContext.getPackageManager().getPackageInfo(oContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        sActivity = oActivity;
        sContext = oContext;
        sStoreName = aStoreName;
        sStoreCode = aStoreCode;
        sUserId = aUserId;

        Thread.setDefaultUncaughtExceptionHandler(new ErrorReporter());
    }

    public static void bugreport(Activity oActivity) {

        // getFileStreamPath resolves into the same private files directory that openFileOutput
        // writes BUG into.
        File oFileBug = oActivity.getFileStreamPath(BUG_FILE);
        if (oFileBug.exists() == true) {
            File oBugReport = oActivity.getFileStreamPath(BUG_FILE + ".txt");
            // Renaming marks the report as seen, so the dialog appears once per crash while the
            // text waits in BUG.txt for stringBugreport.
            oFileBug.renameTo(oBugReport);

            //ユーザー向けエラーダイアログ表示
            AlertDialog.Builder oAldlg = new AlertDialog.Builder(oActivity);

            oAldlg.setTitle(oActivity.getText(R.string.exception_error_title));
            oAldlg.setMessage(oActivity.getText(R.string.exception_error_massage));

            oAldlg.show();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        ex.printStackTrace();

        try {

            // MODE_PRIVATE truncates, so a new crash overwrites a BUG file that bugreport has not
            // yet renamed.
            PrintWriter oErrorWriter = new PrintWriter(sContext.openFileOutput(BUG_FILE, Context.MODE_PRIVATE));

            if (sPackageInfo != null) {
                oErrorWriter.printf("[BUG][%s] versionName:%s, versionCode:%d,\n",
                        sPackageInfo.packageName, sPackageInfo.versionName, sPackageInfo.versionCode);
            } else {
                oErrorWriter.printf("[BUG] [versionName versionCode:Unkown]\n");
            }
            oErrorWriter.printf("発生日時:%s,\n", DateUtils.dateToStringErrorFormat(new Date()));
            oErrorWriter.printf("使用店舗:%s(%s),\n", sStoreName, sStoreCode);
            oErrorWriter.printf("userID:%s,\n", sUserId);

            //メモリー状態
            try {
                // Values are in bytes and divided with integer division, e.g. 10,500,000 bytes
                // prints as 10253KB.
                oErrorWriter.printf("Runtime Memory:total:%dKB, free:%dKB, used:%dKB,\n",
                        Runtime.getRuntime().totalMemory() / 1024,
                        Runtime.getRuntime().freeMemory() / 1024,
                        (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Kept in its own try so that a failure here still lets the device and stack sections
            // be written.
            try {
                ActivityManager activityManager = (ActivityManager) sContext
                        .getSystemService(Activity.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(sMemoryInfo);

                oErrorWriter.printf("availMem:%dKB, lowMemory:%b,\n",
                        sMemoryInfo.availMem / 1024, sMemoryInfo.lowMemory);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //デバイス情報
            oErrorWriter.printf("DEVICE:%s,\n", Build.DEVICE);
            oErrorWriter.printf("MODEL:%s,\n", Build.MODEL);
            oErrorWriter.printf("SERIAL_NO:%s,\n", Build.SERIAL);
            oErrorWriter.printf("IP_Adrress:%s,\n", NetworkManager.getIpAddress(sContext));
            oErrorWriter.printf("MAC_Address:%s,\n", NetworkManager.getMacAddress(sContext));
            oErrorWriter.printf("VERSION.SDK:%s,\n", Build.VERSION.SDK_INT);

            if (sActivity != null) {
                oErrorWriter.printf("Activity_Name:%s,\n", sActivity.getClass().getName());
            }

            //エラースタック
            oErrorWriter.println("");	// 改行
            oErrorWriter.printf("Error_Info:");
            // The trace starts on the same line as the Error_Info: label.
            ex.printStackTrace(oErrorWriter);

            oErrorWriter.close();

        } catch (Exception e) {	//エラーログ生成失敗
            e.printStackTrace();
        }

        // Runs whether or not the report was written, and before delegation, because the default
        // handler normally ends the process.
        doLogout();

        //既定のハンドラに処理を移譲
        sDefaultHandler.uncaughtException(thread, ex);
    }

    /**
     * Clears the login flag in the preference file that MyApplication reads, resets the
     * status-check flag, finishes the crashed activity and broadcasts a logout action for any
     * registered receivers.
     */
    private void doLogout() {

        SharedPreferences settings = sContext.getSharedPreferences("preference", 0);
        SharedPreferences.Editor editor = settings.edit();//Editorクラスの取得
        editor.putLong("logged-in", 0);

        // commit writes synchronously, so the cleared flag is persisted before control passes to
        // the default handler.
        editor.commit();

        if (sActivity != null) {

            MyApplication myApp = (MyApplication) sActivity.getApplication();
            if (myApp != null) {
                myApp.setFromStatusCheck(false);
            }

            sActivity.finish();
        }

        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");
        sContext.sendBroadcast(broadcastIntent);
    }

    /**
     * Returns BUG.txt as one string, or null when the file is absent or cannot be read. Lines are
     * appended without separators, so the report comes back as a single line.
     */
    public static String stringBugreport(Activity oActivity) {

        File oFileBug = oActivity.getFileStreamPath(BUG_FILE + ".txt");
        if (oFileBug.exists() == false) {
            return null;
        }

        File oBugReport = oActivity.getFileStreamPath(BUG_FILE + ".txt");

        StringBuilder sb = new StringBuilder();
        String sLine = null;
        try { 		// 読み込み
            BufferedReader br = new BufferedReader(new FileReader(oBugReport));
            while((sLine = br.readLine()) != null) {
                sb.append(sLine);
            }
            br.close();
        } catch (Exception e) {		//読み込み失敗
            e.printStackTrace();
            sb = null;
        }

        // Deleted even when reading failed, so each report can be fetched at most once.
        oBugReport.delete();

        if (sb != null) {

            return sb.toString();

        } else {
            return null;
        }
    }
}
