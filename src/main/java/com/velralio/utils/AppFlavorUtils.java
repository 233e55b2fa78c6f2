package com.velralio.utils;

public class AppFlavorUtils {
    private static String wxEntryActivityClass;
    private static String authActivityClass;
    private static String wxAppId;
    private static String wxAuthActivityClass;

    public static String getWxEntryActivityClass() {
        return wxEntryActivityClass;
    }

    public static String getAuthActivityClass() {
        return authActivityClass;
    }

    public static String getWxAppId() {
        return wxAppId;
    }

    public static String getWxAuthActivityClass() {
        return wxAuthActivityClass;
    }
}
