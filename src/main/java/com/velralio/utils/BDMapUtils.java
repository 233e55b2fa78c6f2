package com.velralio.utils;

public class BDMapUtils {
    public static String bitmapDescriptors;

    public static void isBaiduMapInstalled(android.content.Context arg0) {
    }

    public static void reset() {
    }

    public static void clearMarkerCache() {
    }
}
