/*
 * Prepaid hotel counter that reuses HotelPaymentCounterImpl and supplies business type 1005, the
 * hotel card payment activity and the prepaid total-price label.
 */
package com.velralio.paymentimpl;

import com.dp.android.elong.R;
import com.velralio.paymentimpl.creditcard.HotelCreditCardPayImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PreHotelPaymengCounterImpl extends HotelPaymentCounterImpl {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void setBizType() {
		this.bizType = 1005;
	}

	@Override
	public Class<?> getCreditCardPayActivity() {
		return HotelCreditCardPayImpl.class;
	}

	@Override
	public String getTotalPriceTag() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32961, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The label comes from the prepay_total_money2 string resource.
		return getString(R.string.prepay_total_money2);
	}
}
