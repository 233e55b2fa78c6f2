/*
 * Stores two user settings in two different preference stores and, for push, switches every
 * bundled push SDK to match. The hotel-image flag lives in the default SharedPreferences under
 * "hotel.image.enabled", while the push flag lives under "pushswitch" in the store reached through
 * SharedPerferenceUtil. setPushEnabled calls each vendor SDK in turn and then records the flag, so
 * isPushEnabled reports the last requested value rather than any SDK's confirmed state.
 */
package com.velralio.myelong.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velralio.base.BaseApplication;
import com.velralio.base.utils.LogUtil;
import com.velralio.cloud.sp.SharedPerferenceUtil;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.igexin.sdk.PushManager;
import com.tencent.android.tpush.XGPushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class SettingManager {

    /**
     * A null context falls back to the application context, so the hotel-image accessors accept
     * null, and both read the same default preference file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context == null ? BaseApplication.getApplication().getApplicationContext() : context);
    }

    public static boolean isHotelImageEnabled(Context context) {
        return getPreferences(context).getBoolean("hotel.image.enabled", false);
    }

    public static void setHotelImageEnabled(Context context, boolean imageEnabled) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("hotel.image.enabled", imageEnabled);
        // apply() writes to disk asynchronously, but the in-memory value is visible to
        // isHotelImageEnabled at once.
        editor.apply();
    }

    /**
     * 是否启用推送功能
     */
    public static boolean isPushEnabled(Context context) {
        // The context argument is ignored; the value is always read through the application
        // instance and is false when it was never saved.
        return SharedPerferenceUtil.getInstance(BaseApplication.getApplication()).getBoolean("pushswitch", false);
    }

    /**
     * 设置是否启用推送功能
     */
    public static void setPushEnabled(Context context, boolean pushEnabled) {
        // Unlike the getters, context must be non-null here because its application context is
        // taken directly.
        if (pushEnabled) {
            PushManager.getInstance().turnOnPush(context.getApplicationContext());
            XGPushManager.registerPush(context.getApplicationContext());
            PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    LogUtil.logDebugWithTag("vivopush打开推送", "" + state);
                }
            });
            // The ColorOS calls run only on devices whose manufacturer equals "OPPO" ignoring
            // case, and only when a(...) returns true for the application.
            String brand = android.os.Build.MANUFACTURER;
            if (brand != null) {
                if ("OPPO".equalsIgnoreCase(brand)) {
                    if (com.coloros.mcssdk.PushManager.a(BaseApplication.getApplication())) {
                        com.coloros.mcssdk.PushManager.c().g();
                    }
                }
            }
            HMSAgent.Push.enableReceiveNotifyMsg(true, new EnableReceiveNotifyMsgHandler() {
                @Override
                public void onResult(int retCode) {
                    LogUtil.logDebug("enableReceiveNotifyMsg:end code=" + retCode);
                }
            });
        } else {
            PushManager.getInstance().turnOffPush(context.getApplicationContext());
            XGPushManager.unregisterPush(context.getApplicationContext());
            PushClient.getInstance(context.getApplicationContext()).turnOffPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    LogUtil.logDebugWithTag("vivopush关闭推送", "" + state);
                }
            });
            String brand = android.os.Build.MANUFACTURER;
            if (brand != null) {
                if ("OPPO".equalsIgnoreCase(brand)) {
                    if (com.coloros.mcssdk.PushManager.a(BaseApplication.getApplication())) {
                        com.coloros.mcssdk.PushManager.c().f();
                    }
                }
            }
            HMSAgent.Push.enableReceiveNotifyMsg(false, new EnableReceiveNotifyMsgHandler() {
                @Override
                public void onResult(int retCode) {
                    LogUtil.logDebug("enableReceiveNotifyMsg:end code=" + retCode);
                }
            });
        }
        // Saved last, after the SDK calls; their asynchronous callbacks only log result codes, so
        // a failed SDK switch does not change the stored flag.
        SharedPerferenceUtil.getInstance(BaseApplication.getApplication()).saveBoolean("pushswitch", pushEnabled);
    }

}
