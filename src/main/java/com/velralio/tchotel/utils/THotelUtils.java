package com.velralio.tchotel.utils;

public class THotelUtils {
    public static void buildUrl(java.util.Map<String,String> arg0, String arg1) {
    }

    public static void buildUrlWithParams(java.util.Map<String,String> arg0, String arg1) {
    }

    public static void appendParams(java.util.Map<String,String> arg0, String arg1) {
    }
}
