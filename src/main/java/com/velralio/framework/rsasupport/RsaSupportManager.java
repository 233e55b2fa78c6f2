package com.velralio.framework.rsasupport;

public class RsaSupportManager {
    private static String instance;

    public static void getRsaKey(com.velralio.framework.net.request.BaseRequestOption arg0) {
    }

    public static String getInstance() {
        return instance;
    }

    public static void getRsaSign(com.velralio.framework.netmid.request.RequestOption arg0) {
    }
}
