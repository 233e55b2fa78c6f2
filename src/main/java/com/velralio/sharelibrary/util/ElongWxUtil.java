/*
 * Wraps the WeChat open SDK for the app. Each call builds an IWXAPI from the application context
 * and the fixed app id, then registers the app, forwards callback intents to a handler, or checks
 * whether WeChat is installed and whether it supports timeline sharing and payment. No IWXAPI is
 * cached; the singleton holds no state.
 */
package com.velralio.sharelibrary.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 SDK 的入口：按应用的微信 appId 创建 IWXAPI，注册、处理回调，判断微信是否安装及所支持的功能。
 */
public class ElongWxUtil {
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final ElongWxUtil instance = new ElongWxUtil();

    private ElongWxUtil() {
    }

    public static ElongWxUtil getInstance() {
        return instance;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public IWXAPI getWxApi(Context context) {
        return getWxApi(context, APP_ID);
    }

    public IWXAPI getWxApi(Context context, String appId) {
        // Every call creates a new IWXAPI, with signature checking turned on by the third
        // argument.
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
    }

    /**
     * Registration uses the same app id as the default getWxApi.
     */
    public void registerApp(Context context) {
        getWxApi(context).registerApp(APP_ID);
    }

    /**
     * Hands an incoming intent to the SDK, which reports results through the handler's callbacks.
     */
    public void handleIntent(Context context, Intent intent, IWXAPIEventHandler handler) {
        getWxApi(context).handleIntent(intent, handler);
    }

    public boolean isWxInstalled(Context context) {
        return getWxApi(context).isWXAppInstalled();
    }

    public boolean isWxAppInstalled(Context context) {
        return isWxInstalled(context);
    }

    public boolean isTimelineSupported(Context context) {
        // Compares the API level reported by the installed WeChat with the SDK's minimum for
        // timeline sharing.
        return getWxApi(context).getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public boolean isWxPaySupported(Context context) {
        // Payment is supported only from the SDK's payment API level upward.
        return getWxApi(context).getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
