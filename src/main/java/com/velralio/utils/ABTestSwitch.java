package com.velralio.utils;

public class ABTestSwitch {
    private static boolean flutterDiscoverEnabled;
    private static boolean flutterCustomerServiceEnabled;

    public static boolean isFlutterDiscoverEnabled() {
        return flutterDiscoverEnabled;
    }

    public static boolean isFlutterCustomerServiceEnabled() {
        return flutterCustomerServiceEnabled;
    }
}
