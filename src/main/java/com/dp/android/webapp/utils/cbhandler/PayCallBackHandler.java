/*
 * Starts flight payment for H5. The flight_pay_platform call is parsed, its order and callback
 * names are kept in fields, and a pay-info request goes to the server. On success the response is
 * stored, and goAlipay builds an intent for the payment counter and starts it for result with
 * FtsPaymentCounter_JUMMPCODE. On failure or a null response, H5 gets a {"status":0} reply. Both
 * callbacks first return silently if the hosting activity is gone or finishing, and other API
 * names go to the parent plugin.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.webapp.WebAppApplication;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.PayCreditcardParamsObject;
import com.dp.android.webapp.entity.pay.WebAppGetPayInfoReq;
import com.dp.android.webapp.entity.pay.WebAppGetPayInfoResp;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.myelong.usermanager.User;

public class PayCallBackHandler extends ServiceWebappPlugin {

	public PayCallBackHandler(IWebapp iWebapp) {
		super(iWebapp);
	}

	/**
	 * Request code passed to startActivityForResult in goAlipay, so results from the payment
	 * counter come back tagged 10001.
	 */
	public final static int FtsPaymentCounter_JUMMPCODE = 10001;

	/**
	 * These fields hold the latest flight_pay_platform call between the request and its response.
	 * A second call before the response arrives overwrites them, so goAlipay reads the order from
	 * the call object passed to it.
	 */
	private H5CallTObject<PayCreditcardParamsObject> payAlipayObject;
	/**
	 * Set only in onSuccess just before goAlipay, which reads every pay detail from it.
	 */
	private WebAppGetPayInfoResp webAppGetPayInfoResp;
	private PayCreditcardParamsObject payCreditcardParamsObject;
	/**
	 * Public so other code can read the callback target of the latest call; each
	 * flight_pay_platform call overwrites them.
	 */
	public String tagname;
	public String cbPluginName;
	public String cbTagName;

		
	@Override
	public void subHandler(H5CallContent h5CallContent) {
		if("flight_pay_platform".equals(h5CallContent.jsApiName)){
			flight_pay_platform(h5CallContent);
		}else{
			super.subHandler(h5CallContent);
		}
	}


	/**
	 * Returns without any reply to H5 when parsing fails or param is missing.
	 */
	private void flight_pay_platform(H5CallContent h5CallContent) {	
		payAlipayObject = h5CallContent.getH5CallContentObject(PayCreditcardParamsObject.class);
		if(payAlipayObject == null || payAlipayObject.param == null){
			return ;
		}
		cbPluginName = payAlipayObject.CBPluginName;
		cbTagName = payAlipayObject.CBTagName;
		if(payAlipayObject.param!=null)
		{
			tagname=payAlipayObject.param.tagname;
			payCreditcardParamsObject = payAlipayObject.param;
			getPayInfo(payAlipayObject);
		}
	}
	
	private void getPayInfo(final H5CallTObject<PayCreditcardParamsObject> payAlipayObject)
	{
		WebAppGetPayInfoReq reqParam = new WebAppGetPayInfoReq();
		reqParam.memberId = User.getInstance().getMemberId();
		// The order id comes from the payCreditcardParamsObject field, while the callbacks reply
		// using the call object passed in. That field must therefore be set before this method
		// runs, as flight_pay_platform does.
		reqParam.orderId = payCreditcardParamsObject.orderSerialId;
		// Channel and projectSource are fixed request values; projectSource is 2 for international
		// orders and 1 otherwise.
		reqParam.channel = 464;
		if(payCreditcardParamsObject.isInternational){
			reqParam.projectSource = 2;
		}else{
			reqParam.projectSource = 1;
		}
		reqParam.setHusky(ElongAPI.getPayinfo);
		ElongHttpClient.request(reqParam, WebAppGetPayInfoResp.class, new ElongReponseCallBack<WebAppGetPayInfoResp>() {
			@Override
			public void onSuccess(WebAppGetPayInfoResp response) {
				// A null response replies {"status":0} to H5, as the error path does.
				if(iWebapp.getWebappActivity() == null || iWebapp.getWebappActivity().isFinishing()){
					return ;
				}
				if(response == null){
					JSONObject json = new JSONObject();
					json.put("status", 0);
					iWebapp.getWebappCallBackHandler().cbToH5(payAlipayObject.CBPluginName, payAlipayObject.CBTagName,
							payAlipayObject.param.tagname, json.toJSONString());
					return ;
				}
				webAppGetPayInfoResp = response;
				goAlipay(payAlipayObject);
			}
			
			@Override
			public void onError(String msg) {
				// This check keeps a late response from replying to a page that has already
				// closed.
				if(iWebapp.getWebappActivity() == null || iWebapp.getWebappActivity().isFinishing()){
					return ;
				}
				JSONObject json = new JSONObject();
				json.put("status", 0);
				iWebapp.getWebappCallBackHandler().cbToH5(payAlipayObject.CBPluginName, payAlipayObject.CBTagName,
						payAlipayObject.param.tagname, json.toJSONString());
			}
	
		});
	}

	/**
	 * 去支付界面
	 *
	 */
	private void goAlipay(final H5CallTObject<PayCreditcardParamsObject> payAlipayObject) {
		// On a WebViewActivity host, the call object is handed over via setPayCallback before the
		// counter is launched.
		try {				
			if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
				((WebViewActivity)iWebapp.getWebappActivity()).setPayCallback(payAlipayObject);
			} 
			// The counter is reached through Mantis routing with the package and action from
			// RouteConfig.FtsPaymentCounterImpl. Its extras come from two sources: the order id
			// and international flag from the H5 params, and the amount, trade token, notify URL
			// and texts from the pay-info response.
			Intent ftsPaymentCounterIntent = Mantis.createIntent(WebAppApplication.getInstance(), RouteConfig.FtsPaymentCounterImpl.getPackageName(), RouteConfig.FtsPaymentCounterImpl.getAction());				
			// International orders use businessType 1045 and the international label; domestic
			// orders use 1044 and the domestic label.
			if (payAlipayObject.param.isInternational) {
				ftsPaymentCounterIntent.putExtra("businessType", 1045);				
			} else {
				ftsPaymentCounterIntent.putExtra("businessType", 1044);				
			}
			ftsPaymentCounterIntent.putExtra("isRound", "iflight");
			ftsPaymentCounterIntent.putExtra("orderId", payAlipayObject.param.orderSerialId);
			if (payAlipayObject.param.isInternational) {
				ftsPaymentCounterIntent.putExtra("hotelName", "国际机票");
			} else {
				ftsPaymentCounterIntent.putExtra("hotelName", "国内机票");
			}
			ftsPaymentCounterIntent.putExtra("weiXinProductName", webAppGetPayInfoResp.weiXinProductName);
			ftsPaymentCounterIntent.putExtra("totalPrice", webAppGetPayInfoResp.payAmount);
			ftsPaymentCounterIntent.putExtra("tradeToken", webAppGetPayInfoResp.tradeNo);
			ftsPaymentCounterIntent.putExtra("notifyUrl", webAppGetPayInfoResp.notifyUrl);
			ftsPaymentCounterIntent.putExtra("payFrom", 2);
			ftsPaymentCounterIntent.putExtra("isCanback", false);
			ftsPaymentCounterIntent.putExtra("isFromGenerateOrder", true);
			ftsPaymentCounterIntent.putExtra("bundle_key_4_special_describe", webAppGetPayInfoResp.footDetailDesc);
			ftsPaymentCounterIntent.putExtra("descTitle", webAppGetPayInfoResp.headTitle);
			ftsPaymentCounterIntent.putExtra("descSubhead", webAppGetPayInfoResp.headSubTitle);
			// companyCode is sent as a string by concatenation, so 7 becomes "7".
			ftsPaymentCounterIntent.putExtra("bundle_key_4_companycode", ""+webAppGetPayInfoResp.companyCode);
			ftsPaymentCounterIntent.putExtra("backConfirmContent", "取消支付");
			
			iWebapp.getWebappActivity().startActivityForResult(ftsPaymentCounterIntent, FtsPaymentCounter_JUMMPCODE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
