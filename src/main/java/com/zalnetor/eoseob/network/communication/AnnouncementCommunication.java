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
 * アナウンス画面の通信クラス.
 */
public class AnnouncementCommunication {

    /** コンテキスト */
    private final Context context;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public AnnouncementCommunication(Context context) {
        this.context = context;
    }

    /**
     * アナウンス情報を取得します。(data: AnnouncementResponseBean)
     *
     * @param version システムバージョン
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getAnnouncementData(String version, MyApplication app) {
        return send(Const.ANNOUNCEMENT_FUNCTION_ID, version, app);
    }

    /**
     * 週間天気を取得します。(data: WeatherResponseBean、地区コードは実行結果Beanのヘッダ)
     *
     * @param version システムバージョン
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    public ResultBean getWeatherData(String version, MyApplication app) {
        return send(Const.WEEKLY_WEATHER_FUNCTION_ID, version, app);
    }

    /**
     * ログイン情報のヘッダだけのリクエストを送信します。
     *
     * @param functionId 機能ID
     * @param version システムバージョン
     * @param app アプリケーション
     * @return 実行結果Bean。通信に失敗した場合はnull
     */
    private ResultBean send(String functionId, String version, MyApplication app) {
        ExecutionBean eb = app.getLoginInfoExecutionBean();
        eb.setVersion(version);
        eb.setFunctionId(functionId);
        eb.setProcess(functionId);
        eb.setIpAddress(NetworkManager.getIpAddress(context));

        String jsonResponse = ServletAccess.postJsonData(context, JsonConv.beanConv(eb));
        return StringUtils.isEmpty(jsonResponse) ? null : JsonConv.jsonConv(jsonResponse);
    }
}
