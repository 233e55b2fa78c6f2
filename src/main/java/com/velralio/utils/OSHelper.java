package com.velralio.utils;

public class OSHelper {
    private static boolean huaweiDevice;

    public static boolean isHuaweiDevice() {
        return huaweiDevice;
    }
}
