package com.velralio.utils;

public class WebViewSyncLoginUtils {
    public static void syncLoginCookie(com.velralio.activity.others.WebViewActivity arg0, String arg1) {
    }

    public static void requestSyncLogin(com.velralio.activity.others.WebViewActivity arg0, int arg1, String arg2, com.velralio.activity.others.WebViewActivity arg3) {
    }

    public static void saveLoginInfo(com.velralio.activity.others.WebViewActivity arg0, com.alibaba.fastjson.JSONObject arg1, String arg2) {
    }

    public static void requestUserInfo(com.velralio.activity.others.WebViewActivity arg0, int arg1, com.velralio.activity.others.WebViewActivity arg2) {
    }

    public static void handleUserInfo(com.alibaba.fastjson.JSONObject arg0, com.velralio.activity.others.WebViewActivity arg1) {
    }

    public static void syncCookie(com.velralio.activity.others.HotelDialogWebViewActivity arg0, String arg1) {
    }

    public static void requestLoginByToken(com.velralio.activity.others.HotelDialogWebViewActivity arg0, int arg1, String arg2, com.velralio.activity.others.HotelDialogWebViewActivity arg3) {
    }

    public static void saveUserInfo(com.alibaba.fastjson.JSONObject arg0, com.velralio.activity.others.HotelDialogWebViewActivity arg1) {
    }

    public static void syncLogin(com.velralio.activity.others.HotelDialogWebViewActivity arg0) {
    }

    /** 切换用户后，当前页面按新的登录态同步 cookie */
    public static void syncLogin(com.velralio.activity.others.WebViewActivity activity) {
        activity.syncCookiesWithCurrent();
    }

    public static void saveLoginInfo(com.velralio.activity.others.HotelDialogWebViewActivity arg0, com.alibaba.fastjson.JSONObject arg1, String arg2) {
    }

    public static void requestUserInfo(com.velralio.activity.others.HotelDialogWebViewActivity arg0, int arg1, com.velralio.activity.others.HotelDialogWebViewActivity arg2) {
    }
}
