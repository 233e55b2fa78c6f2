/*
 * Turns Xinge pass-through messages into local notifications and reacts to the SDK's other
 * callbacks. A text message flows through parseTextMessage, dispatchMessage,
 * launchTransferActivity and showNotification. Along that path the custom JSON content becomes a
 * MessageBoxItem, then a PushOpenTransferActivity intent, then a posted notification whose tap is
 * broadcast to XGClickReceiver. showNotification reports delivery (actionType "5") before posting.
 * The static state these calls share is the notificationId counter, the last clickIntent and the
 * requestCode extra.
 */
package com.dp.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.EventRecorder;
import com.velralio.android.tracelessdot.SaviorTokenType;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.base.service.JsonService;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.entity.MessageBoxItem;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Xinge push callbacks. Pass-through text messages become local notifications. Registration binds
 * the token. The other callbacks only log or show toasts, and those toasts appear only when
 * IConfig.isEnabled() is true.
 */
public class XGMessageReceiver extends XGPushBaseReceiver {
    /**
     * Patch hook for the PatchProxy.proxy guards in this class; each anonymous callback below has
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as an extra on every click intent. The PendingIntent itself takes the notification's id
     * as its request code.
     */
    public static int requestCode = 10008;
    /**
     * Written by showNotification. Only the intent of the last posted notification is kept, and it
     * is lost when the process ends; XGClickReceiver opens the one the tapped notification carries.
     */
    public static Intent clickIntent;
    /**
     * isUpgrade and vipName are copied into each transfer intent as mIsUpgrade and mVipName; the
     * shown code never reassigns them, so both extras are empty strings.
     */
    private static String isUpgrade = "";//用户是否已经升级VIP
    private static String vipName = "";
    // 通知栏展示id
    private static int notificationId = 291;

    /**
     * 消息透传的回调
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1447, new Class[]{Context.class, XGPushTextMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // All the handling, including the delivery report and the notification, happens inside
        // parseTextMessage.
        parseTextMessage(context, intent);
    }

    /**
     * 通知被展示的回调
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        if (PatchProxy.proxy(new Object[]{context, result}, this, changeQuickRedirect, false, 1442, new Class[]{Context.class, XGPushShowedResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context or result ends the callback with no toast.
        if (context == null || result == null) {
            return;
        }
        XGNotification n = new XGNotification();
        n.setMsgId(result.getMsgId());
        n.setTitle(result.getTitle());
        n.setContent(result.getContent());
        n.setActionType(result.getNotificationActionType());
        n.setActivity(result.getActivity());
        //获取当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the device's default locale and time zone; the result is a 19-character timestamp
        // in the pattern above.
        String str = simpleDateFormat.format(Calendar.getInstance().getTime());
        n.setUpdateTime(str);
        // Shown only when IConfig.isEnabled() is true, like every toast that goes through showToast.
        showToast(context, "您有1条新消息, 通知被展示 ， " + result.toString());

    }

    /**
     * 设置标签的回调
     */
    @Override
    public void onSetTagResult(Context context, int i, String s) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(i), s}, this, changeQuickRedirect, false, 1443, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        String text = "";
        // For s = "vip", success gives "vip"设置成功 (with the quotes), and error code 3 gives
        // "vip"设置失败,错误码：3.
        if (i == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + s + "\"设置成功";
        } else {
            text = "\"" + s + "\"设置失败,错误码：" + i;
        }
        showToast(context, text);
    }

    /**
     * Single gate for this class's own toasts: the text is shown only when IConfig.isEnabled() is
     * true and is dropped silently otherwise.
     */
    private void showToast(Context context, String s) {
        if (PatchProxy.proxy(new Object[]{context, s}, this, changeQuickRedirect, false, 1441, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (IConfig.isEnabled()) {
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除标签的回调
     */
    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(i), s}, this, changeQuickRedirect, false, 1444, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        String text = "";
        // Same pattern as onSetTagResult, with 删除 in place of 设置.
        if (i == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + s + "\"删除成功";
        } else {
            text = "\"" + s + "\"删除失败,错误码：" + i;
        }
        showToast(context, text);
    }

    /**
     * 通知被点击的回调
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
        if (PatchProxy.proxy(new Object[]{context, result}, this, changeQuickRedirect, false, 1445, new Class[]{Context.class, XGPushClickedResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || result == null) {
            return;
        }
        String text = "";
        // Action types other than clicked or deleted leave text as "", so an empty line is logged
        // and an empty toast may be shown.
        if (result.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + result;
        } else if (result.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
            text = "通知被清除 :" + result;
        }
        // 获取自定义key-value
        String customContent = result.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
        }
        // Logged whether or not toasts are enabled.
        Log.d("XGMessageReceiver", text);
        showToast(context, text);
    }

    /**
     * 反注册的回调
     */
    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    /**
     * 注册的回调
     */
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult result) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(i), result}, this, changeQuickRedirect, false, 1446, new Class[]{Context.class, Integer.TYPE, XGPushRegisterResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || result == null) {
            return;
        }
        String text = "";
        // Only a successful registration binds the user, registers the token and records it; a
        // failure just builds the error text.
        if (i == XGPushBaseReceiver.SUCCESS) {
            text = result + "注册成功";
            String token = result.getToken();
            // 推送设备绑定用户
            Utils.BindUserPush(context, 2);
            // Registering the token follows binding the user; both calls pass the same 2 as their
            // last argument.
            Utils.registPushID(context,token,2);
            try {
                // Builds an analytics token event whose value is the JSON text of a map holding
                // tokenType (SaviorTokenType.XINGE) and the token.
                EventData data = new EventData();
                data.setEventId("14055");
                data.setCategory(EventType.token);
                data.setAction("click");
                data.setLabel("analysistoken");
                data.setPageName("com.velralio.activity.others.Home");
                data.setProductid("108");
                Map<String, String> values = new HashMap<>();
                values.put("tokenType", SaviorTokenType.XINGE + "");
                values.put("token", token);
                data.setValue(JsonService.toJson2(values));
                EventRecorder.recordToken(data);
            } catch (Exception e) {
                // Any exception from building or recording the event is logged, and the
                // registration toast below is still shown.
                LogWriter.logException("HuaweiPushRevicer", 0, e);
            }
        } else {
            // On failure the text carries the result and the error code i.
            text = result + "注册失败，错误码：" + i;
        }
        showToast(context, text);
    }

    /**
     * 解析透传消息
     *
     * @param context
     * @param message
     */
    private static void parseTextMessage(Context context, XGPushTextMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 1448, new Class[]{Context.class, XGPushTextMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A parse exception is printed and leaves jsonObject null, which ends the method below
        // without any notification or feedback.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(message.getCustomContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null)
            return;
        String pushId = "";
        String activeId = "";
        String msgid = "";
        // getString gives null for an absent key, so the "" defaults survive only when an
        // exception stops the reads; a throw on activeid leaves all three as "".
        try {
            activeId = jsonObject.getString("activeid");
            msgid = jsonObject.getString("msgId");
            pushId = jsonObject.getString("pushId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        MessageBoxItem messageBoxItem = new MessageBoxItem();
        messageBoxItem.setTitle(message.getTitle());
        messageBoxItem.setContent(message.getContent());
        // url is read outside the try block; it decides the notification's target, and an empty or
        // absent value later becomes "gotohome".
        messageBoxItem.seturlstr(jsonObject.getString("url"));
        messageBoxItem.setActiveId(activeId);//推送消息的id
        messageBoxItem.setMsgid(msgid);//推送消息的id
        // mDate uses getCurrentTime's format, not the one in onNotifactionShowedResult.
        messageBoxItem.setmDate(getCurrentTime());//当前日期
        messageBoxItem.setPushId(pushId);
        // Read from the User instance without a login check, unlike the cardNo in
        // XGClickReceiver.markMessageRead.
        messageBoxItem.setElongCardNo(User.getInstance().getCardNo());
        // Channel "1" is what sendDeliveryFeedback later sends as the channel field.
        messageBoxItem.setChannel("1");
        dispatchMessage(context, messageBoxItem);

    }

    //获取当前时间
    private static String getCurrentTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1449, new Class[0], String.class);
        // When a patch handles the call, its returned string is used in place of the formatted
        // time.
        if (proxyResult.isSupported) return (String) proxyResult.result;
        // The pattern has year, month and day markers and three spaces before the time; the
        // default locale and time zone apply.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        java.util.Date date = new Date(System.currentTimeMillis());
        String str = simpleDateFormat.format(date);
        return str;
    }

    private static void dispatchMessage(Context context, MessageBoxItem messageBoxItem) {
        if (PatchProxy.proxy(new Object[]{context, messageBoxItem}, null, changeQuickRedirect, true, 1450, new Class[]{Context.class, MessageBoxItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (messageBoxItem == null) {
            return;
        }
        try {
            // An empty url is replaced with "gotohome", so launchTransferActivity receives a
            // non-empty url on both branches.
            if (!TextUtils.isEmpty(messageBoxItem.geturlstr())) {
                launchTransferActivity(context, messageBoxItem);
            } else {
                messageBoxItem.seturlstr("gotohome");
                launchTransferActivity(context, messageBoxItem);
            }

        } catch (Exception e) {
            // Exceptions from building or posting the notification, including one thrown by
            // notify, are printed here, and the message is dropped.
            e.printStackTrace();
        }
    }

    private static void launchTransferActivity(Context context, MessageBoxItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, null, changeQuickRedirect, true, 1451, new Class[]{Context.class, MessageBoxItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // On the dispatchMessage path the url is never empty, so this guard does not trigger
        // there.
        if (TextUtils.isEmpty(item.geturlstr())) {
            Log.e("XGMessageReceiver", "Message URL is null!");
            return;
        }

        final String url = item.geturlstr();
        final String title = item.getTitle();
        String notifyTitle = title;
        // When StringUtils.isBlankString(title) is true, R.string.news is used. The fallback goes only into
        // the "title" extra; the notification still uses item's own title.
        if (StringUtils.isBlankString(title)) {
            notifyTitle = context.getResources().getString(R.string.news);
        }

        // Explicit target PushOpenTransferActivity; this intent is what XGClickReceiver starts
        // when the notification is tapped.
        Intent pTransferIntent = new Intent();
        pTransferIntent.setClass(context, PushOpenTransferActivity.class);
        pTransferIntent.putExtra("url", url);
        pTransferIntent.putExtra("title", notifyTitle);
        pTransferIntent.putExtra("mIsUpgrade", isUpgrade);
        pTransferIntent.putExtra("mVipName", vipName);
        showNotification(context, item, pTransferIntent);

    }

    //在手机通知栏中显示
    public static void showNotification(Context context, MessageBoxItem item, Intent pTransferIntent) {
        if (PatchProxy.proxy(new Object[]{context, item, pTransferIntent}, null, changeQuickRedirect, true, 1452, new Class[]{Context.class, MessageBoxItem.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delivery is reported before posting, so the report is issued even if building or posting
        // the notification later fails.
        sendDeliveryFeedback(context, item);
        // 获取 NotificationManager 引用
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // These extra names must match what XGClickReceiver reads: pushId and msgId for analytics,
        // activeid for feedback and read state, and msgId again for feedback.
        pTransferIntent.putExtra("pushId", item.getPushId());
        pTransferIntent.putExtra("requestCode", requestCode);
        pTransferIntent.putExtra("activeid", item.getActiveId());
        pTransferIntent.putExtra("msgId", item.getMsgid());
        // Each call replaces the previous clickIntent; the tapped notification carries its own.
        clickIntent = pTransferIntent;
        // The transfer intent travels as the clickIntent extra of a broadcast to XGClickReceiver,
        // so the tap is handled there before any activity opens.
        Intent clickReceiverIntent = new Intent(context, XGClickReceiver.class).putExtra("clickIntent", pTransferIntent);

        // Each notification gets its own PendingIntent (its id as request code), which carries its
        // own transfer intent for XGClickReceiver to open.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationId,
                clickReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = null;
        try {

            // On API 26 and later a notification needs a channel; creating it on every call is
            // allowed, and recreating an existing channel does not reset the user's settings for
            // it. IMPORTANCE_LOW posts without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel =  new NotificationChannel("channel_elong", "elong",
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                // The builder is made without a channel id; setChannelId at the end of the chain
                // supplies it.
                Notification.Builder  builder = new Notification.Builder(context);
                builder.setTicker(item.getTitle())
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setSmallIcon(R.drawable.push)
                        .setAutoCancel(true)
                        .setContentTitle(item.getTitle())
                        .setContentText(item.getContent())
                        .setContentIntent(contentIntent)
                        .setChannelId("channel_elong");
                notification = builder.build();
            } else {
                // Before API 26 the same notification is built without a channel.
                Notification.Builder  builder = new Notification.Builder(context);
                builder.setTicker(item.getTitle())
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setSmallIcon(R.drawable.push)
                        .setAutoCancel(true)
                        .setContentTitle(item.getTitle())
                        .setContentText(item.getContent())
                        .setContentIntent(contentIntent);
                notification = builder.build();
            }

        } catch (Exception e) {
            // If building throws, a bare notification is posted instead, with only time, ticker,
            // auto-cancel and icon; it has no content intent, so tapping it does not reach
            // XGClickReceiver.
            notification = new Notification();
            notification.when = System.currentTimeMillis();
            notification.tickerText = item.getTitle();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.icon = R.drawable.push;
        } finally {
            // 将此通知放到通知栏的"Notifications"中
            notificationManager.notify(notificationId, notification);
            // Runs only after notify returns, so each posted notification and its PendingIntent
            // request code get a fresh id: the first uses 291, the next 292. The counter is static
            // and restarts at 291 in a new process, where a reused id replaces a notification
            // still shown under it.
            notificationId += 1;
        }
    }

    //消息推送反馈
    private static void sendDeliveryFeedback(final Context context, MessageBoxItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, null, changeQuickRedirect, true, 1453, new Class[]{Context.class, MessageBoxItem.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // No feedback is sent when StringUtils.isEmptyObject(item.getActiveId()) is true. The
            // notification is still posted.
            if (StringUtils.isEmptyObject(item.getActiveId()))
                return;
            // actionType "5" marks delivery; XGClickReceiver sends "6" for opens to the same
            // ElongAPI.feedback endpoint.
            final JSONObject json = new JSONObject();
            json.put("actionType", "5");
            json.put("activeId", item.getActiveId());
            json.put("msgId", item.getMsgid());
            // channel comes from the item and is "1" for items built by parseTextMessage;
            // XGClickReceiver's open report always sends "1".
            json.put("channel", item.getChannel());
            RequestOption requestOption = new RequestOption();
            requestOption.setHusky(ElongAPI.feedback);
            requestOption.setJsonParam(json);
            // The response is parsed as a BaseResponse; neither callback affects the notification.
            ElongHttpClient.request(requestOption, BaseResponse.class, new ElongReponseCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 1454, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LogUtil.logDebug("messagefeedback= " + baseResponse.getRespContent());
                    if (IConfig.isEnabled()) {
                        // Unlike the other toasts, this text has no debug note, but it is still
                        // shown only when IConfig.isEnabled() is true.
                        Toast.makeText(context, "推送消息已送达，消息已回传至服务器！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 1455, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Errors are only logged, and delivery is not reported again.
                    LogUtil.logDebug("message error " + errorMessage);
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so showNotification still goes on to post the
            // notification.
            e.printStackTrace();
        }
    }

}
