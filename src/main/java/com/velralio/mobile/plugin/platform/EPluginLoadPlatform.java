package com.velralio.mobile.plugin.platform;

public class EPluginLoadPlatform {
    private static String instance;

    public static String getInstance() {
        return instance;
    }
}
