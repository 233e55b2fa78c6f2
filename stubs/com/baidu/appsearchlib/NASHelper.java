// Stand-in for the Baidu AppSearch SDK's device helper: time in seconds, device id, app version,
// device model, OS version and package name of this app.
package com.baidu.appsearchlib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

final class NASHelper {
    private NASHelper() {
    }

    static long getTime() {
        return System.currentTimeMillis() / 1000;
    }

    static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    static String getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    static String getPlatformCode() {
        return Build.MODEL;
    }

    static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getSelfPackageName(Context context) {
        return context.getPackageName();
    }
}
