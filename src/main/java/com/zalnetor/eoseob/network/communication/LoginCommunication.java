/*
 * Requests the menu display data: the login-info request bean gets the menu function id and the
 * device's IP address, is sent as JSON through ServletAccess, and the reply is parsed by JsonConv.
 */
package com.zalnetor.eoseob.network.communication;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.NetworkManager;
import com.zalnetor.eoseob.network.ServletAccess;

/**
 * ログイン画面の通信クラス.
 */
public class LoginCommunication {

    /** コンテキスト */
    private final Context context;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public LoginCommunication(Context context) {
        this.context = context;
    }

    /**
     * メニュー表示情報を取得します。(data: bean.response.MainMenuBean)
     *
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getMenuData(MyApplication app) {
        // The login-info bean from the application carries the header; process is set to the same
        // id as the function id.
        ExecutionBean eb = app.getLoginInfoExecutionBean();
        eb.setFunctionId(Const.MENU_DISPLAY_FUNCTION_ID);
        eb.setProcess(Const.MENU_DISPLAY_FUNCTION_ID);
        eb.setIpAddress(NetworkManager.getIpAddress(context));

        String jsonResponse = ServletAccess.postJsonData(context, JsonConv.beanConv(eb));
        // A null or empty reply, and any reply JsonConv cannot parse, both give null.
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);
    }
}
