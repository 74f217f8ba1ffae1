/*
 * Sends JSON to the server's servlet by HTTP POST and returns the reply. getServletUrl rebuilds
 * the address from the saved connection settings on each call. post writes the request body and
 * hands back the still-open connection. postJsonData combines the two, reads the reply as UTF-8
 * and disconnects on every path; Download calls post directly to stream files.
 */
package com.zalnetor.eoseob.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.Const;
import com.zalnetor.eoseob.common.MyApplication;

/**
 * サーバーのServletにJSON形式のデータをPOST送信するクラス.
 *
 * 接続先は呼び出しの都度、"preference" の接続設定から決めます。
 */
public class ServletAccess {

    /** Servletのパス */
    public static final String SERVLET_PATH = "/eoseob/EosServlet";

    /** リクエストのContent-Type */
    private static final String CONTENT_TYPE = "application/json; charset=UTF-8";

    /** 文字コード */
    private static final String CHARSET = "UTF-8";

    /** 接続タイムアウト(ミリ秒) */
    private static final int CONNECT_TIMEOUT = 10 * 1000;

    /** 読み込みタイムアウトの既定値(ミリ秒) */
    private static final int DEFAULT_READ_TIMEOUT = 60 * 1000;

    /**
     * ServletのURLを取得します。
     *
     * 単一接続テストモード、またはドメイン名使用の場合はドメイン名とそのポート、
     * そうでなくIPアドレス使用の場合はIPアドレスとそのポート、
     * どちらも使用しない場合は予備のIPアドレスとそのポートに接続します。
     *
     * @param context コンテキスト
     * @return ServletのURL
     */
    public static String getServletUrl(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Const.PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE);

        String host;
        String port;
        // The test-mode flag forces the domain-name settings even when the domain flag is off, and
        // domain wins over IP address when both are set.
        if (pref.getBoolean(Const.PREFERENCES_MODETYPE_KEY, false)
                || pref.getBoolean(Const.PREFERENCES_USEDOMAINNAME_KEY, false)) {
            host = pref.getString(Const.PREFERENCES_DOMAINNAME_KEY, "");
            port = pref.getString(Const.PREFERENCES_DOMAINPORT_KEY, "");
        } else if (pref.getBoolean(Const.PREFERENCES_USEIPADDRESS_KEY, false)) {
            host = pref.getString(Const.PREFERENCES_IPADDRESS_KEY, "");
            port = pref.getString(Const.PREFERENCES_PORTNO_KEY, "");
        } else {
            host = pref.getString(Const.PREFERENCES_SECOND_IPADDRESS_KEY, "");
            port = pref.getString(Const.PREFERENCES_SECOND_PORTNO_KEY, "");
        }

        return context.getString(R.string.http) + host + ":" + port + SERVLET_PATH;
    }

    /**
     * JSONデータをPOST送信します。レスポンスは呼び出し元が読み、接続を切断します。
     *
     * @param url 送信先URL
     * @param json 送信するJSON文字列
     * @param readTimeout 読み込みタイムアウト(ミリ秒)
     * @return 送信済みの接続
     * @throws IOException 通信エラー
     */
    public static HttpURLConnection post(String url, String json, int readTimeout) throws IOException {
        // The body is encoded once, so its byte length sets the fixed streaming length rather than
        // its character count; "あ" is one character but three UTF-8 bytes.
        byte[] body = json.getBytes(CHARSET);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(readTimeout);
        connection.setRequestProperty("Content-Type", CONTENT_TYPE);
        // Fixed-length mode streams the body with a Content-Length header; writing more or fewer
        // bytes than declared makes the request fail.
        connection.setFixedLengthStreamingMode(body.length);

        try {
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // The caller never gets this connection, so it cannot disconnect it.
            connection.disconnect();
            throw e;
        }
        return connection;
    }

    /**
     * JSONデータをPOST送信し、レスポンスを取得します。
     *
     * @param context コンテキスト
     * @param json 送信するJSON文字列
     * @return レスポンスのJSON文字列。通信に失敗した場合はnull
     */
    public static String postJsonData(Context context, String json) {
        return postJsonData(context, json, DEFAULT_READ_TIMEOUT);
    }

    /**
     * 読み込みタイムアウトを指定してJSONデータをPOST送信し、レスポンスを取得します。
     *
     * @param context コンテキスト
     * @param json 送信するJSON文字列
     * @param readTimeout 読み込みタイムアウト(ミリ秒)
     * @return レスポンスのJSON文字列。通信に失敗した場合(HTTP 200以外を含む)はnull
     */
    public static String postJsonData(Context context, String json, int readTimeout) {
        // A null body, which JsonConv.beanConv returns on failure, gives null before any
        // connection is opened.
        if (json == null) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = post(getServletUrl(context), json, readTimeout);

            // Any status but 200 gives null, the same value as a network failure, so callers
            // cannot tell the two apart.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(MyApplication.LOG_TAG, "ServletAccess: HTTP " + connection.getResponseCode());
                return null;
            }

            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int len;
                while ((len = in.read(b)) != -1) {
                    buffer.write(b, 0, len);
                }
                // The whole reply is buffered and then decoded at once, so a multibyte character
                // split across two 8192-byte reads still decodes correctly.
                return buffer.toString(CHARSET);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Timeouts, a malformed URL and other errors are logged and become null.
            Log.w(MyApplication.LOG_TAG, "ServletAccess: " + e);
            return null;
        } finally {
            // Runs on every exit, including the early null return and a successful read, so no
            // connection is left open.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
