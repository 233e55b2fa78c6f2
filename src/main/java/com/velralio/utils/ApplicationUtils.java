package com.velralio.utils;

public class ApplicationUtils {
    public static void onAttachBaseContext(android.content.Context arg0) {
    }

    public static void isMainProcess(android.content.Context arg0) {
    }

    public static void initApplication(android.content.Context arg0) {
    }

    public static void releaseApplication(com.dp.android.elong.Globals arg0) {
    }
}
