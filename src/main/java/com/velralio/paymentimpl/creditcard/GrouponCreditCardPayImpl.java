/*
 * Credit-card payment screen for group-buy orders. After base setup, and again on refresh, it sets
 * the button label and the displayed amount. It reports a page event when opened and another after
 * a successful payment. It submits the card through CreditCardPayUtil. On success it returns
 * RESULT_OK.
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

public class GrouponCreditCardPayImpl extends CreditCardPayDefaultActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initView();
		EventReportTools.reportPageEvent("creditPayPage", "groupon");
	}

	/**
	 * 初始化自己渠道需要的不同的View
	 */
	public void initView() {
		setPayButtonContent(getString(R.string.confirm_pay));
		// The amount due is the total minus caPayAmount. For example, 300 - 40 = 260.
		String payAmount = getPriceString(PaymentUtil.formatPrice(totalPrice - caPayAmount), "RMB");
		// With CA open, the total minus caAmount is shown instead. For example, 300 - 50 = 250.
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
		finish();
		// finish() only schedules the close, so this event is still reported after it.
		EventReportTools.reportPageEvent("paymentConfirmedPage", "groupon");
	}

	@Override
	public void next(CreditCardInfo creditCardInfo) {
		// The card type id maps to the product id used in the submit call.
		int productId = getProductId(creditCardInfo.getCreditCardType().getId());
		CreditCardPayUtil.submitCreditCardLegacy(this, this.orderId, this.caAmount, this.notifyUrl, this.tradeToken, this.bizType, creditCardInfo,
				this.totalPrice, this.isOpenCA, this.caPayAmount,productId);
	}
}
