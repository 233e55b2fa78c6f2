package com.velralio.common.http;

public class ElongHttpClient {
    public static void sendRequest(com.velralio.framework.netmid.request.RequestOption arg0, Class<com.velralio.framework.netmid.response.BaseResponse> arg1, com.velralio.common.http.ElongReponseCallBack arg2) {
    }

    public static void request(com.velralio.framework.netmid.request.RequestOption arg0, Class<com.velralio.framework.netmid.response.BaseResponse> arg1, com.velralio.common.http.ElongReponseCallBack arg2) {
    }

    public static void a(com.velralio.framework.netmid.request.RequestOption arg0, Class<com.velralio.framework.netmid.response.BaseResponse> arg1, com.velralio.common.http.ElongReponseCallBack arg2) {
    }

    public static void cancelRequest(String arg0) {
    }
}
