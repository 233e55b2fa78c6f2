/*
 * Global mutable settings read as static fields: API and crash-report endpoints, upload and test
 * switches, and a cache directory path.
 */
package com.dp.android.elong.crash.constants;

public class AppConstants {


    public static volatile String runtimeOverride;

    public static String apiHost = "http://api.example/";

    /**
     * Built once from apiHost when the class loads, so later changes to apiHost do not change this
     * value.
     */
    public static String hotelApiUrl = apiHost + "hotel/";

    public static String fireEyeAppUrl = "http://crash-app.example/app/";

    public static String fireEyeThirdUrl = "http://crash-third.example/third/";

    public static boolean uploadEnabled = false;

    public static boolean testMode = false;

    //缓存目录
    public static String cacheDir = "/data/data/com.dp.android.elong/cache/";
}
