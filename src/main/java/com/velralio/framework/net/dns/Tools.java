package com.velralio.framework.net.dns;

public class Tools {
    public static void isIpAddress(String arg0) {
    }

    public static void getHost(String arg0) {
    }

    public static void replaceHost(String arg0, String arg1, String arg2) {
    }
}
