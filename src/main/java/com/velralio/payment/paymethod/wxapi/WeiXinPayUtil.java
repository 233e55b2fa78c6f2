/*
 * Builds the friends-pay link and shares it as a webpage card to a chat session, then listens for
 * the share result through a broadcast. sharePay packs the image id, title, description and link
 * into a JSON string and registers the receiver kept on the activity. It then hands the JSON to a
 * worker thread, which unpacks it and calls the share library. The activity's receiver field is
 * the shared state: registration first clears any earlier receiver, so repeated shares do not
 * stack registrations.
 */
package com.velralio.payment.paymethod.wxapi;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付的相关功能的处理类
 */
public class WeiXinPayUtil {
	/**
	 * Read by every PatchProxy check below; when a check reports the call as supported, the method
	 * returns (or returns the proxied result) without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Parses the JSON built by sharePay on a new thread, so bitmap decoding and the share call
	 * stay off the caller's thread; a missing key or a share failure is only printed, and the user
	 * sees no toast.
	 */
	private static void shareFromJson(final Context context, final String json){
		if (PatchProxy.proxy(new Object[]{context, json}, null, changeQuickRedirect, true, 32520,
				new Class[]{Context.class, String.class}, void.class).isSupported) {
			return;
		}
		new Thread(){
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32525, new Class[0],
						void.class).isSupported) {
					return;
				}
				try{
					JSONObject jsonObj = new JSONObject(json);
					int imageId = jsonObj.getInt("payment_share_pay_imageid");
					String title = jsonObj.getString("payment_share_pay_title");
					String description = jsonObj.getString("payment_share_pay_desc");
					String url = jsonObj.getString("payment_share_pay_url");
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
					
					// Targets a chat session, passing the fixed transaction tag and the decoded
					// bitmap along with the link, title and description.
					ElongShareUtil.getInstance().shareWebpageWithTransaction(context,ElongShareWXType.SHARE_2_SESSION,url, title, description,"payment_share_pay_transaction", bitmap);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		}.start();
	}
	
	/**
	 * 分享付款
	 * @param payUrl 分享付款的url
	 */
	public static void sharePay(AbsPaymentCounterActivity activity,String payUrl){
		if (PatchProxy.proxy(new Object[]{activity, payUrl}, null, changeQuickRedirect, true, 32521,
				new Class[]{AbsPaymentCounterActivity.class, String.class}, void.class).isSupported) {
			return;
		}
		try{
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("payment_share_pay_imageid", R.drawable.payment_wxshare_pay_image);
			jsonObj.put("payment_share_pay_title", activity.getString(R.string.payment_weinxin_share_pay_title));
			jsonObj.put("payment_share_pay_desc", activity.getString(R.string.payment_weinxin_share_pay_description));
			jsonObj.put("payment_share_pay_url", payUrl);
			
			//注册广播
			registerSharePayReceiver(activity);
			// The receiver was registered on the caller's thread before this call, so it is
			// already listening before the worker thread starts the share.
			shareFromJson(activity,jsonObj.toString());
		}catch(JSONException e){
			// Only the put calls can throw, and they run before registration, so on failure no
			// receiver is left registered and just the failure toast is shown; the stack trace is
			// printed only in debug mode.
			if(PaymentConfig.debugMode){
				e.printStackTrace();
			}
			PaymentUtil.showToast(activity,
					activity.getString(R.string.payment_weinxin_share_pay_result_fail),true);
		}
	}

    /**
     * 构建分享付款的URL
     *
     * @param payMsg 支付信息
     */
    public static String buildFriendsPayUrl(String payMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{payMsg}, null, changeQuickRedirect, true, 32522,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty payMsg yields the bare base link ending in "?"; otherwise payMsg is encoded by
        // PaymentUtil.encodeRequestParam and then URL-encoded as UTF-8 into the single req
        // parameter, so an intermediate such as "x=1&y" becomes "x%3D1%26y" and stays one
        // parameter.
        try {
            if (PaymentUtil.isEmptyString(payMsg)) {
                return "https://pay.example/payment/friendspay/?";
            }
            return "https://pay.example/payment/friendspay/?" + "req=" + URLEncoder.encode(
                    PaymentUtil.encodeRequestParam(payMsg), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so in practice this fallback to the bare link is not
            // reached.
            return "https://pay.example/payment/friendspay/?";
        }
    }
	
	/**
	 * 注册分享面板回调广播接收器
	 */
	public static void registerSharePayReceiver(AbsPaymentCounterActivity activity){
		if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32523,
				new Class[]{AbsPaymentCounterActivity.class}, void.class).isSupported) {
			return;
		}
		// Detaches any receiver left from an earlier share and nulls the field, so a second
		// sharePay call replaces the registration rather than adding one.
		unregisterSharePayReceiver(activity);
		
		// After the unregister above, the field is null, so a fresh receiver bound to this
		// activity is created on each call.
		if(activity.receiver == null){
			activity.receiver = new WeiXinSharePayReceiver(activity);
		}
		
		// This action string must match the one checked in WeiXinSharePayReceiver.onReceive.
		IntentFilter filter = new IntentFilter("payment_share_pay_result_action");
		activity.registerReceiver(activity.receiver,filter);
	}
	
	
	/**
	 * 取消注册广播
	 */
	public static void unregisterSharePayReceiver(AbsPaymentCounterActivity activity){
		if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32524,
				new Class[]{AbsPaymentCounterActivity.class}, void.class).isSupported) {
			return;
		}
		// Tolerates a null activity or an empty field; nulling the field makes a repeat call a
		// no-op rather than unregistering an already removed receiver, which Android rejects with
		// an exception.
		if(null != activity && activity.receiver != null){
			activity.unregisterReceiver(activity.receiver);
			activity.receiver = null;
		}
	}
	
}
