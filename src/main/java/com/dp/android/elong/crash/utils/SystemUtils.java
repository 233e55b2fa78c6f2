/*
 * Static helpers that read device state for crash reports from system services, Build fields and
 * the file system, with no caching between calls.
 */
package com.dp.android.elong.crash.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

/**
 * 崩溃报告里的设备状态。
 */
public class SystemUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isRooted() {
        // Only these three fixed su paths are checked, and any one of them existing counts as
        // rooted.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        for (String p : paths) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }

    /** 电量百分比；取不到时 -1。 */
    public static int getRemainBattery(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage.
        return bm == null ? -1 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static String getCpuType() {
        return Build.HARDWARE;
    }

    public static String getCpuArch() {
        // The first supported ABI is the preferred one; an empty array yields the empty string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** 数据分区总空间（字节）。 */
    public static long getRomSpace(Context context) {
        // StatFs on the app's files directory measures the partition that holds that directory.
        StatFs fs = new StatFs(context.getFilesDir().getAbsolutePath());
        return fs.getTotalBytes();
    }

    /** 数据分区可用空间（字节）。 */
    public static long getRomAvailSpace(Context context) {
        StatFs fs = new StatFs(context.getFilesDir().getAbsolutePath());
        return fs.getAvailableBytes();
    }

    public static int getScreenOrientation(Context context) {
        // Returns a Configuration.ORIENTATION_* value, such as portrait or landscape.
        return context.getResources().getConfiguration().orientation;
    }
}
