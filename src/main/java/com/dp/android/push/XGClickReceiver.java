/*
 * Handles the broadcast sent when a notification posted by XGMessageReceiver.showNotification is
 * tapped, and opens the activity intent that notification carries. onReceive first tags analytics
 * with the "pushstart" channel. When a pushId or msgId is present, it also records an info event
 * and a click event. It then issues two requests, an open report (actionType "6") and a read-state
 * update, and only after that starts the activity. Both requests are skipped for an empty activeid
 * and report back through callbacks. Their exceptions are printed and swallowed, so a failure in
 * either one does not stop the activity from starting.
 */
package com.dp.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONHttpJavaThread;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.interfaces.HttpResponseHandler;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//通知点击receiver（处理通知点击行为）
public class XGClickReceiver extends BroadcastReceiver {
    /**
     * Patch hook read by every PatchProxy.proxy guard in this class's methods; when a patch
     * handles a call, isSupported is true and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onReceive(Context context, Intent intent) {
        // If a patch takes over, all of the click handling below is skipped, including the
        // activity launch.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1435, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The broadcast carries the target intent that XGMessageReceiver.showNotification put on
        // the tapped notification. Without it the click does nothing.
        Intent clickIntent = intent.getParcelableExtra("clickIntent");
        if (clickIntent != null) {
            // Both analytics channels are switched to "pushstart" before the events below are
            // recorded.
            MVTTools.setCH("pushstart");
            Savior.getInstance().setChannel("pushstart");//设置外部渠道
            // Events are recorded only when at least one of the two ids is non-empty; a click with
            // neither still gets the feedback, read-state and launch steps below.
            if (!TextUtils.isEmpty(clickIntent.getStringExtra("pushId")) || !TextUtils.isEmpty(clickIntent.getStringExtra("msgId"))) {
                //打印pushid到Savior上
                InfoEvent infoEvent = new InfoEvent();
                JSONObject jsonObject = new JSONObject();
                // Missing ids are written as "", so etinf always has both keys: pushId "p1" with
                // no msgId gives {"pushId":"p1","msgId":""}.
                if (!TextUtils.isEmpty(clickIntent.getStringExtra("pushId"))) {
                    jsonObject.put("pushId", clickIntent.getStringExtra("pushId"));
                } else {
                    jsonObject.put("pushId", "");
                }
                if (!TextUtils.isEmpty(clickIntent.getStringExtra("msgId"))) {
                    jsonObject.put("msgId", clickIntent.getStringExtra("msgId"));
                } else {
                    jsonObject.put("msgId", "");
                }
                // etinf holds the ids as JSON text, not as a nested object.
                infoEvent.put("etinf",jsonObject.toJSONString()) ;
                MVTTools.recordInfoEvent("PushMessagePage", "el_notification_push", infoEvent);
                // The click event uses the same page and event name as the info event above.
                MVTTools.recordClickEvent("PushMessagePage", "el_notification_push");
            }
            // Feedback is issued before the read-state update; each reads the activeid extra
            // itself and returns early when it is empty.
            sendMessageFeedback(context, clickIntent.getStringExtra("activeid"), clickIntent.getStringExtra("msgId"));
            //处理消息中心的已读状态
            markMessageRead(context, clickIntent.getStringExtra("activeid"));
            // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start one. The category and flag go onto the tapped notification's own intent.
            clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // addFlags adds to any flags the intent already has instead of replacing them; when
            // the intent was built by XGMessageReceiver.launchTransferActivity its target is
            // PushOpenTransferActivity.
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reached after both requests have been issued; their callbacks only log or toast and
            // have no effect on this launch.
            context.startActivity(clickIntent);
        }

    }

    // 标记消息已读状态
    private static void markMessageRead(Context context, String activeid) {
        // Static method, so no instance is passed to the patch guard.
        if (PatchProxy.proxy(new Object[]{context, activeid}, null, changeQuickRedirect, true, 1436, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any exception while building or issuing the request is printed and swallowed, so
        // onReceive still goes on to start the activity.
        try {
            // No request is sent when StringUtils.isEmptyObject(activeid) is true.
            if (StringUtils.isEmptyObject(activeid))
                return;
            // The body starts from the base request returned by
            // JSONInterfaceManager.getPostRequest, and the fields below are added to it.
            JSONObject jsonML = JSONInterfaceManager.getPostRequest();
            // cardNo is sent only for a logged-in user; the "" + turns whatever getCardNo returns
            // into a string.
            if (User.getInstance().isLogin()) {
                jsonML.put("cardNo", "" + User.getInstance().getCardNo());
            }
            // The push's activeid is what the server receives as messageId.
            jsonML.put("messageId", activeid);

            // Calls the setUserMessageState action under AppConstants.myElongUrl with POST and
            // starts it right away; the result comes back through the handler below.
            new JSONHttpJavaThread(1,
                    AppConstants.myElongUrl,
                    "setUserMessageState",
                    jsonML, new HttpResponseHandler() {
                // The anonymous handler has its own patch hook, separate from the class field.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNetworkComplate(Object... params) {
                    if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1438, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Toast only when IConfig.isEnabled() is true and the callback received at least one
                    // parameter.
                    if (IConfig.isEnabled() && (params != null && params.length > 0)) {
                        Toast.makeText(context, "已读状态已成功传给服务器（Debug开关关闭，则不显示此消息）", Toast.LENGTH_SHORT).show();
                    }
                }
            }, JSONHttpJavaThread.Method.POST).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送反馈
    private void sendMessageFeedback(final Context context, String activeId, String msgId) {
        if (PatchProxy.proxy(new Object[]{context, activeId, msgId}, this, changeQuickRedirect, false, 1437, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // No feedback is sent when StringUtils.isEmptyObject(activeId) is true. msgId may be null
            // and is sent as is.
            if (StringUtils.isEmptyObject(activeId))
                return;
            // actionType "6" tells this open report apart from the "5" delivery report that
            // XGMessageReceiver.sendDeliveryFeedback sends to the same ElongAPI.feedback endpoint.
            final JSONObject json = new JSONObject();
            json.put("actionType", "6");
            json.put("activeId", activeId);
            json.put("msgId", msgId);
            // channel is fixed at "1", the same value parseTextMessage stores on each
            // MessageBoxItem.
            json.put("channel", "1");
            RequestOption requestOption = new RequestOption();
            // The endpoint is chosen through setHusky and the JSON body through setJsonParam.
            requestOption.setHusky(ElongAPI.feedback);
            requestOption.setJsonParam(json);
            // The response is parsed as a BaseResponse and handled in one of the two callbacks.
            ElongHttpClient.request(requestOption, BaseResponse.class, new ElongReponseCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 1439, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Success only logs the raw response; the toast appears only when
                    // IConfig.isEnabled() is true.
                    LogUtil.logDebug("messagefeedback= " + baseResponse.getRespContent());
                    if (IConfig.isEnabled()) {
                        Toast.makeText(context, "已打开状态回传至服务器（Debug开关关闭，则不显示此消息）", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 1440, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Errors are only logged, and the report is not retried.
                    LogUtil.logDebug("message error " + errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
