package com.velralio.utils;

public class UploadUtil {
    private static String instance;

    public static String getInstance() {
        return instance;
    }

    public void upload(String arg0, String arg1, com.alibaba.fastjson.JSONObject arg2, String arg3) {
    }

    public void upload(String arg0, String arg1, com.alibaba.fastjson.JSONObject arg2) {
    }
}
