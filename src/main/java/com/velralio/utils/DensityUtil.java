package com.velralio.utils;

public class DensityUtil {
    public static void getScreenSize(com.velralio.activity.exrate.CitySelectActivity arg0) {
    }

    public static void getStatusBarSize(android.content.Context arg0) {
    }

    public static void getScreenWidth(android.app.Activity arg0) {
    }

    public static void dipToPx(android.content.Context arg0, float arg1) {
    }
}
