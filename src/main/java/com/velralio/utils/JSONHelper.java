package com.velralio.utils;

public class JSONHelper {
    public static void httpGet(String arg0, com.alibaba.fastjson.JSONObject arg1) {
    }

    public static void httpPut(String arg0, com.alibaba.fastjson.JSONObject arg1) {
    }

    public static void httpDelete(String arg0, com.alibaba.fastjson.JSONObject arg1) {
    }

    public static void encodeRequest(String arg0) {
    }

    public static void a(org.apache.http.client.methods.HttpGet arg0, com.alibaba.fastjson.JSONObject arg1) {
    }

    public static void b(String arg0) {
    }

    public static void a(int arg0) {
    }
}
