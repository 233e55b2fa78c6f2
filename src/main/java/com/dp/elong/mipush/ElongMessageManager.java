/*
 * Starts two push SDKs: initPush initializes the igexin PushManager with ElongPushService, routes
 * its custom messages to GeTuiPushReceiver, then registers with the Tencent XGPushManager, which
 * reports the outcome to an XGPushRegistCallback.
 */
package com.dp.elong.mipush;

import android.content.Context;

import com.dp.android.push.ElongPushService;
import com.dp.android.push.GeTuiPushReceiver;
import com.dp.android.push.XGPushRegistCallback;
import com.igexin.sdk.PushManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.android.tpush.XGPushManager;

public class ElongMessageManager {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void initPush(Context context) {
    // If the Robust hook stored in changeQuickRedirect reports that it handles this call, the
    // hook's version replaces the body and none of the SDKs are started here.
    if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2293, new Class[]{Context.class}, Void.TYPE).isSupported) {
      return;
    }
    // The igexin manager is initialized before its intent service is registered; the XG
    // registration that follows uses neither of these calls.
    PushManager.getInstance().initialize(context, ElongPushService.class);
    //注册自定义消息接收服务
    PushManager.getInstance().registerPushIntentService(context, GeTuiPushReceiver.class);
    XGPushManager.registerPush(context, new XGPushRegistCallback());
  }
}
