/*
 * Reports the device's IPv4 address, hardware address and connectivity from Android system
 * services. When the Wi-Fi connection info has no usable value, it falls back to enumerating
 * java.net interfaces. The two address getters share getWifiInfo, never throw, and return an empty
 * string when nothing is found. isOffline returns true whenever a connection cannot be confirmed.
 */
package com.zalnetor.eoseob.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zalnetor.eoseob.common.MyApplication;

/**
 * 端末のネットワーク情報を取得するクラス.
 */
public class NetworkManager {

    /** 端末がMACアドレスを公開しない場合にWifiInfoが返す値 */
    private static final String HIDDEN_MAC_ADDRESS = "02:00:00:00:00:00";

    /**
     * 端末のIPアドレス(IPv4、ドット区切り)を取得します。
     *
     * 無線LANのアドレスを優先し、無い場合はループバック以外のネットワークインタフェースのアドレス、
     * それも無い場合はループバックのアドレスを返します。
     *
     * @param context コンテキスト
     * @return IPアドレス。取得できない場合は空文字列
     */
    public static String getIpAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        // Zero means the Wi-Fi info carries no address, for example when not connected, so the
        // interfaces are searched instead.
        if (info != null && info.getIpAddress() != 0) {
            // WifiInfoのアドレスはリトルエンディアンのint
            int ip = info.getIpAddress();
            return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "."
                    + ((ip >> 24) & 0xff);
        }

        // Kept as a last resort; if several loopback addresses are seen, the last one wins.
        String loopback = "";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!(address instanceof Inet4Address)) {
                        continue;
                    }
                    // The first non-loopback IPv4 address on an up interface is returned at once,
                    // so interface order decides between several.
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                    loopback = address.getHostAddress();
                }
            }
        } catch (Exception e) {
            // The method still returns any loopback address found before the error.
            Log.w(MyApplication.LOG_TAG, "NetworkManager#getIpAddress: " + e);
        }
        return loopback;
    }

    /**
     * 端末のMACアドレスを取得します。
     *
     * @param context コンテキスト
     * @return MACアドレス(xx:xx:xx:xx:xx:xx)。取得できない場合は空文字列
     */
    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        // The placeholder counts as missing, so the interfaces are searched for a real address.
        if (info != null && info.getMacAddress() != null
                && !HIDDEN_MAC_ADDRESS.equals(info.getMacAddress())) {
            return info.getMacAddress();
        }

        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // The first interface that is not loopback and reports a hardware address is used,
                // whether it is up or not.
                if (ni.isLoopback() || mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte is masked to the range 0 to 255 and printed as two lowercase hex
                    // digits, e.g. 0x0A becomes "0a".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Log.w(MyApplication.LOG_TAG, "NetworkManager#getMacAddress: " + e);
        }
        return "";
    }

    /**
     * ネットワークに接続されていないかどうかを判定します。
     *
     * @param context コンテキスト
     * @return true:接続されていない、false:接続されている
     */
    public static boolean isOffline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected yet, counts as offline.
        return networkInfo == null || !networkInfo.isConnected();
    }

    /**
     * 無線LANの接続情報を取得します。
     *
     * @param context コンテキスト
     * @return 接続情報。取得できない場合はnull
     */
    private static WifiInfo getWifiInfo(Context context) {
        try {
            // WifiManager is taken from the application context so it is not bound to the caller's
            // activity; a missing permission or service ends as null.
            WifiManager wm = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            // 権限が無い場合など
            Log.w(MyApplication.LOG_TAG, "NetworkManager#getWifiInfo: " + e);
            return null;
        }
    }
}
