/*
 * Credit-card payment screen for the global hotel channel. After base setup, and again on every
 * refresh, it sets the button label and the displayed amount. It submits the card with the order,
 * token and CA figures. On success it returns RESULT_OK and finishes. Finishing also removes this
 * screen's entry from ActivityStackManager.
 */
package com.velralio.paymentimpl.creditcard;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.paymethod.creditcard.CreditCardPayDefaultActivity;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentUtil;

public class GlobalHotelRestructCreditCardPayImpl extends CreditCardPayDefaultActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initView();
	}

	/**
	 * 初始化自己渠道需要的不同的View
	 */
	public void initView() {
		setPayButtonContent("确认支付");
		// The amount due is the total minus the CA payment. For example, 500 - 120 = 380,
		// formatted as RMB.
		String payAmount = getPriceString(PaymentUtil.formatPrice(totalPrice - caPayAmount), "RMB");
		// The local variable hides the field, so the field is read through "this". With CA open,
		// the total minus caAmount is shown instead.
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
	}

	@Override
	public void next(CreditCardInfo creditCardInfo) {
		// The card type id is mapped to a product id, which is passed as the last submit argument.
		int productId = getProductId(creditCardInfo.getCreditCardType().getId());
		CreditCardPayUtil.submitCreditCardLegacy(this, this.orderId, this.caAmount, this.notifyUrl, this.tradeToken, this.bizType, creditCardInfo,
				this.totalPrice, this.isOpenCA, this.caPayAmount, productId);
	}
	
	@Override
	public Resources getResources() {
		// Resources come from the application context, not from the activity's own context.
		return getApplicationContext().getResources();
	}
	
	@Override
	public void finish() {
		// The stack entry is keyed by the superclass name, not by this class's own name.
		String clazzName = getClass().getSuperclass().getName();
		ActivityStackManager.getInstance().remove("com.velralio.android.globalhotel", clazzName, 9527);
		// The entry is removed before the base finish runs.
		super.finish();
	}
}
