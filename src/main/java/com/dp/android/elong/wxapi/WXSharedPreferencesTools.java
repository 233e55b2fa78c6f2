/*
 * Eager singleton with no instance state that reads and writes WX state across three stores. The
 * token getters delegate to CommonWXUtil, the setting flag lives in the default preferences, and
 * the pay result goes to the private wx_prefs file.
 */
package com.dp.android.elong.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velralio.common.utils.CommonWXUtil;

/**
 * 微信相关的本地状态：授权凭据（存于 CommonWXUtil）、是否从设置页发起的绑定（默认偏好里的
 * "isFromSetting"，WXEntryActivity 也读写它）、最近一次微信支付结果。
 */
public class WXSharedPreferencesTools {
    private static final String PREFS = "wx_prefs";
    private static final WXSharedPreferencesTools INSTANCE = new WXSharedPreferencesTools();

    public static WXSharedPreferencesTools getInstance() {
        return INSTANCE;
    }

    public String getAccessToken(Context context) {
        return CommonWXUtil.getWxToken(context);
    }

    public String getRefreshToken(Context context) {
        return CommonWXUtil.getWxRefreshToken(context);
    }

    public String getOpenId(Context context) {
        return CommonWXUtil.getWxOpenid(context);
    }

    public String getSessionToken(Context context) {
        return CommonWXUtil.getWxSessionToken(context);
    }

    public boolean isFromSetting(Context context) {
        // The flag is stored as the string "true" or "false" rather than a boolean, so a missing
        // key or any other text reads as false.
        return "true".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("isFromSetting", null));
    }

    public void setFromSetting(Context context, boolean fromSetting) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("isFromSetting", String.valueOf(fromSetting)).apply();
    }

    public void savePayResult(Context context, boolean success) {
        // apply writes asynchronously, and nothing in this class reads payResult back.
        prefs(context).edit().putBoolean("payResult", success).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
