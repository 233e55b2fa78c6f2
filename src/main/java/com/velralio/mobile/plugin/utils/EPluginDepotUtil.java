package com.velralio.mobile.plugin.utils;

import com.velralio.mobile.plugin.model.EPluginItem;

import java.io.File;

/**
 * Where a plugin's files lie under its data directory: its files, the split dex files of its
 * activities and services, and the directories for their optimized dex.
 */
public class EPluginDepotUtil {
    public static File getFilesDir(EPluginItem item) {
        return new File(item.getDataDir(), "files");
    }

    public static File getActivityDexFile(EPluginItem item, String activityId) {
        return new File(new File(item.getDataDir(), "activity"), activityId + ".dex");
    }

    public static File getActivityOptimizedDir(EPluginItem item) {
        return dir(new File(item.getDataDir(), "activity_odex"));
    }

    public static File getServiceDexFile(EPluginItem item, String serviceId) {
        return new File(new File(item.getDataDir(), "service"), serviceId + ".dex");
    }

    public static File getServiceOptimizedDir(EPluginItem item) {
        return dir(new File(item.getDataDir(), "service_odex"));
    }

    private static File dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
