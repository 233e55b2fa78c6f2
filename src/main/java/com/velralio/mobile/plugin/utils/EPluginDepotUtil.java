package com.velralio.mobile.plugin.utils;

public class EPluginDepotUtil {
    public static void getFilesDir(com.velralio.mobile.plugin.model.EPluginItem arg0) {
    }

    public static void getActivityDexFile(com.velralio.mobile.plugin.model.EPluginItem arg0, String arg1) {
    }

    public static void getActivityOptimizedDir(com.velralio.mobile.plugin.model.EPluginItem arg0) {
    }

    public static void getServiceDexFile(com.velralio.mobile.plugin.model.EPluginItem arg0, String arg1) {
    }

    public static void getServiceOptimizedDir(com.velralio.mobile.plugin.model.EPluginItem arg0) {
    }
}
