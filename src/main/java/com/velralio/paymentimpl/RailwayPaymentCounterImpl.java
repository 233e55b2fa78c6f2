/*
 * Railway payment counter on AbsPaymentCounterActivity. It sets business type 1022, opens card
 * payments in the railway card activity, returns true from isUseHongbaoFormCA and builds the cash
 * password intent the same way as the hotel counter.
 */
package com.velralio.paymentimpl;

import android.content.Context;
import android.content.Intent;

import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.paymentimpl.creditcard.RaiwayCreditCardPayImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RailwayPaymentCounterImpl extends AbsPaymentCounterActivity {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void setBizType() {
		this.bizType = 1022;
	}

	@Override
	public Class<?> getCreditCardPayActivity() {
		return RaiwayCreditCardPayImpl.class;
	}

	@Override
	public Intent getCAPasswordResetActivityIntent(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 32962,
				new Class[] { Context.class }, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		try {
			// Any exception while building the intent is logged and null is returned, so callers
			// must handle null.
			return Mantis.createIntent(context,RouteConfig.MyElongCashSetPwdActivity.getPackageName(), RouteConfig.MyElongCashSetPwdActivity.getAction());
		} catch (Exception e) {
			LogWriter.logException("AbsPaymentCounterActivity", -2, e);
		}
		return null;
	
	}

	@Override
	public boolean isUseHongbaoFormCA() {
		return true;
	}
	

}
