/*
 * Credit-card payment screen for railway orders. After base setup, and again on refresh, it sets
 * the button label and the displayed amount. It reports a page event when opened. It submits the
 * card through CreditCardPayUtil. On success it returns a flagged result and leaves through
 * back().
 */
package com.velralio.paymentimpl.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.R;
import com.velralio.countly.EventReportTools;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.paymethod.creditcard.CreditCardPayDefaultActivity;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentUtil;

public class RaiwayCreditCardPayImpl extends CreditCardPayDefaultActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initView();
		
		EventReportTools.reportPageEvent("creditPayPage", "railway");
	}

	/**
	 * 初始化自己渠道需要的不同的View
	 */
	public void initView() {
		setPayButtonContent(getString(R.string.confirm_pay));
		// The amount due is the total minus caPayAmount. For example, 450 - 50 = 400.
		String payAmount = getPriceString(PaymentUtil.formatPrice(totalPrice - caPayAmount), "RMB");
		// With CA open, the shown total is the total minus caAmount.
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
		// Unlike the other card screens, the result carries a CreditPayResult extra set to true.
		// The screen then closes through back() rather than finish().
		setResult(Activity.RESULT_OK,new Intent().putExtra("CreditPayResult", true));
		back();
	}

	@Override
	public void next(CreditCardInfo creditCardInfo) {
		// The product id comes from the card type id and is passed last to the submit call.
		int productId = getProductId(creditCardInfo.getCreditCardType().getId());
		CreditCardPayUtil.submitCreditCardLegacy(this, this.orderId, this.caAmount, this.notifyUrl, this.tradeToken, this.bizType, creditCardInfo,
				this.totalPrice, this.isOpenCA, this.caPayAmount,productId);
	}
}
