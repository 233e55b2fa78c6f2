package com.velralio.utils;

public class NetUtils {
    private static String netConfig;
    private static boolean proxyEnabled;
    private static String proxyHost;
    private static String host;
    public static String macAddress;
    private static String authHost;
    private static String httpAuthHost;
    private static String networkType;

    public static void isMobileNetwork(android.app.Activity arg0) {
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

    public static void needsHttpAuth() {
    }

    public static String getHost() {
        return host;
    }

    public static void needHttpAuth() {
    }

    public static String getAuthHost() {
        return authHost;
    }

    public static String getHttpAuthHost() {
        return httpAuthHost;
    }

    public static void isNetworkAvailable(com.velralio.activity.others.TabHomeActivity arg0) {
    }

    public static void isNetworkReady(com.velralio.android.auth.activity.LoginForgetPasswordNewActivity arg0) {
    }

    public static String getNetworkType() {
        return networkType;
    }
}
