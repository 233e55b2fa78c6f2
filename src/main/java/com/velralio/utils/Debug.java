package com.velralio.utils;

public class Debug {
    public static void d(String arg0, String arg1) {
    }

    public static void traceDebug(String arg0, String arg1) {
    }
}
