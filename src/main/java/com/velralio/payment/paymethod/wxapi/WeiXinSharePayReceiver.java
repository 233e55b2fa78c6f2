/*
 * Turns the share-result broadcast into a toast and cleanup for the payment counter activity that
 * registered it. WeiXinPayUtil.registerSharePayReceiver creates it with that activity. onReceive
 * maps the result code to a message, unregisters itself through WeiXinPayUtil and, on success,
 * closes the activity.
 */
package com.velralio.payment.paymethod.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.utils.PaymentUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 微信分享面板回调的处理器
 */
public class WeiXinSharePayReceiver extends BroadcastReceiver {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Serves as the Context for strings and toasts and as the target to unregister and finish.
	 */
	private AbsPaymentCounterActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 广播所在的Activity
	 */
	public WeiXinSharePayReceiver(AbsPaymentCounterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 32526,
				new Class[]{Context.class, Intent.class}, void.class).isSupported) {
			return;
		}
		// Only the share result action is handled; a broadcast without the code extra defaults to
		// 0 and is therefore shown as success.
		if(intent.getAction().equals("payment_share_pay_result_action")){
			int resultCode = intent.getIntExtra("share_pay_result_code", 0);
			String resultDesc = null;
			// 0: 成功, -2: 用户取消, 其他: 失败
			switch(resultCode){
				case 0:
					resultDesc = activity.getString(R.string.payment_weinxin_share_pay_result_success);
					break;
				case -2:
					resultDesc = activity.getString(R.string.payment_weinxin_share_pay_result_cancel);
					break;
				default:
					resultDesc = activity.getString(R.string.payment_weinxin_share_pay_result_fail);
			}
			
			PaymentUtil.showToast(activity,resultDesc,true);
			
			//取消注册广播
			WeiXinPayUtil.unregisterSharePayReceiver(activity);

            // 成功时关闭页面
            if (resultCode == 0) {
                // Runs after the unregister call above, so the receiver is already removed before
                // the activity finishes.
                activity.setResult(Activity.RESULT_CANCELED, null);
                activity.finish();
            }
		}
	}

}
