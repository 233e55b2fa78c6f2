/*
 * Prepaid hotel counter: sets business type 1005, labels the amount as the prepaid sum, and uses
 * HotelCreditCardPayImpl for card payment, on top of the shared hotel counter base.
 */
package com.velralio.hotel.activity.payment;

import com.velralio.paymentimpl.creditcard.HotelCreditCardPayImpl;
import com.velralio.router.facade.annotation.RouteNode;

/**
 * 酒店预付收银台Impl
 * 
 */
@RouteNode(path = "/PreHotelPaymengCounterImpl")
public class PreHotelPaymengCounterImpl extends HotelPaymentCounterImpl{

    @Override
    public void setBizType() {
        this.bizType = 1005;
    }

	@Override
	public Class<?> getCreditCardPayActivity() {
		return HotelCreditCardPayImpl.class;
	}

    @Override
    public String getAmountLabel() {
        return "预付金额";
    }
}
