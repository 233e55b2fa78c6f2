/*
 * Payment counter for train orders. It sets a fixed business type and reads CA support from the
 * launching intent. To get a token, it posts the intent's order id and the business type to the
 * order-amount endpoint. When that request returns, onTaskPost picks it out by endpoint name,
 * skips error responses, and hands the parsed JSON to resolveGetTokenData.
 */
package com.velralio.paymentimpl;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.entity.request.TrainTokenReq;

/**
 * Payment counter for train orders.
 */
public class TrainPaymentCounterImpl extends AbsPaymentCounterActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void setBizType() {
		// The numeric code is also sent as a string in the token request, so both must change
		// together.
		bizType = 1051;
	}

	@Override
	public boolean isSupportCA() {
		// If the launching intent has no such extra, CA support is false.
		return getIntent().getBooleanExtra("isSupportCA", false);
	}

	@Override
	public void tryRequestBefundToken() {
		// The base logic runs before this class builds its own request.
		super.tryRequestBefundToken();
		TrainTokenReq req = new TrainTokenReq();
		req.setOrderId(getIntent().getStringExtra("orderId"));
		req.setBizType(String.valueOf(bizType));
		requestHttp(req, PaymentApi.payOrderAmount, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest tag, final IResponse<?> response) {
		// The base class sees every response first. A null response stops here.
		super.onTaskPost(tag, response);
		if (response == null) {
			return;
		}
		try {
			IHusky husky = tag.getRequestOption().getHusky();
			// Only replies from the order-amount endpoint are handled here. Other requests pass
			// through untouched.
			if (husky != null && husky.getName().equals(PaymentApi.payOrderAmount)) {

				// Error replies return before JSON parsing, so resolveGetTokenData only receives
				// non-error bodies.
				if (checkResponseIsError(response.toString())) {
					return;
				}

				JSONObject obj = JSON.parseObject(response.toString());
				resolveGetTokenData(obj);
			}

		} catch (Exception e) {

		}
	}

}
