package com.velralio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class NetUtils {
    private static String netConfig;
    private static boolean proxyEnabled;
    private static String proxyHost;
    private static String host;
    public static String macAddress;
    private static String authHost;
    private static String httpAuthHost;
    private static String networkType;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** 当前连着移动网络（非 WiFi） */
    public static boolean isMobileNetwork(Context arg0) {
        NetworkInfo info = activeNetwork(arg0);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getNetConfig() {
        return netConfig;
    }

    public static boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public static String getProxyHost() {
        return proxyHost;
    }

    /** 配置了需要 HTTP 认证的主机 */
    public static boolean needsHttpAuth() {
        return !TextUtils.isEmpty(httpAuthHost);
    }

    public static String getHost() {
        return host;
    }

    public static boolean needHttpAuth() {
        return needsHttpAuth();
    }

    public static String getAuthHost() {
        return authHost;
    }

    public static String getHttpAuthHost() {
        return httpAuthHost;
    }

    /** 有可用的网络连接 */
    public static boolean isNetworkAvailable(Context arg0) {
        NetworkInfo info = activeNetwork(arg0);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkReady(Context arg0) {
        return isNetworkAvailable(arg0);
    }

    public static String getNetworkType() {
        return networkType;
    }
}
