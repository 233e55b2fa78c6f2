package com.velralio.framework.net.okhttp.utils;

public class OkHttpErrorConverter {
    public static void toError(int arg0, String arg1) {
    }
}
