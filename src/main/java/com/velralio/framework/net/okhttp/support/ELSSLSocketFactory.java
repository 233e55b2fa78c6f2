package com.velralio.framework.net.okhttp.support;

public class ELSSLSocketFactory {
    private static String socketFactory;

    public static String getSocketFactory() {
        return socketFactory;
    }
}
