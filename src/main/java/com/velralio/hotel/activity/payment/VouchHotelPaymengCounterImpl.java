/*
 * Guarantee (vouch) hotel counter: sets business type 1001, labels the amount as the guarantee
 * sum, uses HotelCreditCardPayImpl for card payment, and turns off CA support.
 */
package com.velralio.hotel.activity.payment;

import com.velralio.paymentimpl.creditcard.HotelCreditCardPayImpl;
import com.velralio.router.facade.annotation.RouteNode;

/**
 * 酒店担保收银台Impl
 * 
 */
@RouteNode(path="/VouchHotelPaymengCounterImpl")
public class VouchHotelPaymengCounterImpl extends HotelPaymentCounterImpl{

    @Override
    public void setBizType() {
        this.bizType = 1001;
    }
    /**
     * Always returns false, unlike the prepaid counter, which keeps the inherited behaviour.
     */
    @Override
    public boolean isSupportCA() {
        return false;
    }

    @Override
	public Class<?> getCreditCardPayActivity() {
		return HotelCreditCardPayImpl.class;
	}

    @Override
    public String getAmountLabel() {
        return "担保金额";
    }
}
