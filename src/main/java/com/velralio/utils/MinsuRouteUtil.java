package com.velralio.utils;

public class MinsuRouteUtil {
    public static void openOrderDetail(android.content.Context arg0, String arg1) {
    }

    public static void openMessageDetail(android.content.Context arg0, String arg1) {
    }
}
