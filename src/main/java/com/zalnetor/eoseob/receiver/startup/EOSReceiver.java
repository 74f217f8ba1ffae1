/*
 * Handles the broadcast sent when the EOS connection is ended. It resets the "logged-in"
 * preference to 0, broadcasts the LOGOUT action to other receivers, and then opens
 * LoginCheckActivity.
 */
package com.zalnetor.eoseob.receiver.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalnetor.eoseob.ui.login.LoginCheckActivity;

/**
 * EOSとの接続を切る場合の通知を受けるレシーバーです。
 */
public class EOSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        /* preference のログイン状態をリセット */
        SharedPreferences settings = context.getSharedPreferences(
                "preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("logged-in", 0L);
        // commit writes synchronously, so the reset is saved before the logout broadcast goes out
        // and before the activity starts.
        editor.commit();

        /* ブロードキャストインテントの作成 */
        Intent blIntent = new Intent();
        blIntent.setAction("com.zalnetor.eoseob.ui.mainmenu.LOGOUT");

        /* ブロードキャストインテントを発行 */
        context.sendBroadcast(blIntent);

        /* LoginCheckActivityアクティビティ起動用に Intent の作成 */
        Intent loginCheckIntent = new Intent(context
                , LoginCheckActivity.class);
        // フラグ設定（新規タスク ＆ 必要に応じてタスクをリセット）
        loginCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginCheckIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // NEW_TASK is required to start an activity from a receiver's non-Activity context;
        // setFlags cleared any earlier flags before RESET_TASK_IF_NEEDED was added.
        context.startActivity(loginCheckIntent);

    }
}
