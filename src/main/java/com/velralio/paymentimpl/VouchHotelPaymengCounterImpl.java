/*
 * Guarantee variant of the hotel counter. It uses its own business code, labels the total with the
 * guarantee-amount string, sends card payment to HotelCreditCardPayImpl and always reports CA as
 * unsupported.
 */
package com.velralio.paymentimpl;

import com.dp.android.elong.R;
import com.velralio.paymentimpl.creditcard.HotelCreditCardPayImpl;

/**
 * Payment counter for hotel guarantee (vouch) orders.
 */
public class VouchHotelPaymengCounterImpl extends HotelPaymentCounterImpl {

	@Override
	public void setBizType() {
		bizType = 1001;
	}

	@Override
	public String getTotalPriceTag() {
		return getString(R.string.vouch_total_money);
	}

	@Override
	public Class<?> getCreditCardPayActivity() {
		return HotelCreditCardPayImpl.class;
	}

	@Override
	public boolean isSupportCA() {
		return false;
	}

}
