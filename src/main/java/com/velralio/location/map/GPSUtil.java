package com.velralio.location.map;

public class GPSUtil {
    public static void convertCityName(String arg0) {
    }

    public static void bd09ToGcj02(double arg0, double arg1) {
    }

    public static void getDistance(double arg0, double arg1, double arg2, double arg3) {
    }

    public static void wgs84ToGcj02(double arg0, double arg1) {
    }

    public static void isInRegion(double arg0, double arg1, com.velralio.location.PointLonAndLatEntity[] arg2) {
    }

    public static void readAssetFile(android.content.Context arg0, String arg1) {
    }

    public static void gcj02ToBd09(double arg0, double arg1) {
    }

    public static void a() {
    }
}
