package com.velralio.mobile.plugin.utils;

public class ServiceFactory {
    public static void createServiceItem(String arg0, String arg1, int arg2) {
    }
}
