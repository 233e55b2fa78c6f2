package com.velralio.utils;

public class ElongPrefUtil {
    public static void getString(String arg0, String arg1) {
    }

    public static void putString(String arg0, String arg1, String arg2) {
    }

    public static void getString(String arg0) {
    }

    public static void put(String arg0, Object arg1) {
    }
}
