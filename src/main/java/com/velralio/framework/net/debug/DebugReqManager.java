package com.velralio.framework.net.debug;

public class DebugReqManager {
    public static void createResponseInfo(com.velralio.framework.netmid.request.RequestOption arg0, byte[] arg1) {
    }

    public static void createMessageInfo(com.velralio.framework.netmid.request.RequestOption arg0, String arg1) {
    }

    public static void createErrorInfo(com.velralio.framework.netmid.request.RequestOption arg0, com.velralio.framework.net.error.NetFrameworkError arg1) {
    }

    public static void getInstance(android.content.Context arg0) {
    }

    public static void init(android.content.Context arg0) {
    }
}
