/*
 * Credit-card payment screen for general hotel orders. After base setup, and again on refresh, it
 * sets the button label and the displayed amount. It reports a page event when opened. It submits
 * the card with the order, token and CA figures, and returns RESULT_OK on success.
 */
package com.velralio.paymentimpl.creditcard;

import android.app.Activity;
import android.os.Bundle;

import com.dp.android.elong.R;
import com.velralio.countly.EventReportTools;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.paymethod.creditcard.CreditCardPayDefaultActivity;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentUtil;

public class HotelCreditCardPayImpl extends CreditCardPayDefaultActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initView();
		
		// The event is sent after the view has been filled in.
		EventReportTools.reportPageEvent("creditPayPage", "hotelgeneral");
	}

	/**
	 * 初始化自己渠道需要的不同的View
	 */
	public void initView() {
		setPayButtonContent(getString(R.string.confirm_pay));
		// The amount due is the total minus caPayAmount. For example, 800 - 200 = 600.
		String payAmount = getPriceString(PaymentUtil.formatPrice(totalPrice - caPayAmount), "RMB");
		// With CA open, the display uses the total minus caAmount in place of payAmount.
		String totalPrice = this.isOpenCA ? getPriceString(PaymentUtil.formatPrice(this.totalPrice - caAmount), "RMB")
				: payAmount;
		setPayPriceTotalStr(totalPrice);
	}

	@Override
	public void processRefreshView() {
		initView();
	}

	@Override
	public void processPayResullt() {
		setResult(Activity.RESULT_OK);
		// Only the result code is returned, with no extra data.
		finish();
	}

	@Override
	public void next(CreditCardInfo creditCardInfo) {
		int productId = getProductId(creditCardInfo.getCreditCardType().getId());
		CreditCardPayUtil.submitCreditCardLegacy(this, this.orderId, this.caAmount, this.notifyUrl, this.tradeToken, this.bizType, creditCardInfo,
				this.totalPrice, this.isOpenCA, this.caPayAmount,productId);
	}
}
