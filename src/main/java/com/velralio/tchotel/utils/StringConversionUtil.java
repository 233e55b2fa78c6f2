package com.velralio.tchotel.utils;

public class StringConversionUtil {
    public static void parseInt(String arg0, int arg1) {
    }
}
