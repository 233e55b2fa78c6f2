/*
 * Reports the core count and system memory in KB for block reports, reading memory from
 * ActivityManager through the application context.
 */
package com.dp.android.elong.blockmonitor.mainthread.internal;

import android.app.ActivityManager;
import android.content.Context;

import com.velralio.base.BaseApplication;

/**
 * 卡顿报告里的设备性能数据：CPU 核数与内存（KB）。
 */
public class PerformanceUtils {

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long getFreeMemory() {
        ActivityManager.MemoryInfo info = memoryInfo();
        // availMem is in bytes, so dividing by 1024 gives KB; 0 is returned when no application
        // context exists yet.
        return info == null ? 0 : info.availMem / 1024;
    }

    public static long getTotalMemory() {
        ActivityManager.MemoryInfo info = memoryInfo();
        return info == null ? 0 : info.totalMem / 1024;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
