/*
 * Default payment counter that derives bizType from the payFrom Intent extra, turns off the CA
 * option for one business type and labels the total with a string resource. Token requests, price
 * display and response handling come from DefaultBasePaymentCounterImpl.
 */
package com.velralio.paymentimpl;

import com.dp.android.elong.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DefaultPaymentCounterImpl extends DefaultBasePaymentCounterImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void setBizType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32918, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Map the caller's payFrom code to the payment business type
        payFrom = getIntent().getIntExtra("payFrom", 0);
        // A missing extra reads as 0 and gives 1005. A payFrom outside the listed values, such as
        // 7, leaves bizType at whatever it already held.
        if (payFrom == 0) {
            bizType = 1005;
        } else if (payFrom == 5) {
            bizType = 1001;
        } else if (payFrom == 4) {
            bizType = 1003;
        } else if (payFrom == 6) {
            bizType = 1014;
        } else if (payFrom == 2) {
            bizType = 1002;
        } else if (payFrom == 1) {
            bizType = 1006;
        } else if (payFrom == 3) {
            bizType = 1022;
        } else if (payFrom == 11) {
            bizType = 1017;
        }
    }

    @Override
    public Class<?> getCreditCardPayActivity() {
        return DefaultPaymentCounterImpl.class;
    }

    @Override
    public boolean supportCA() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32919, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // bizType 1001, which is set when payFrom is 5, turns CA support off; any other type
            // defers to the superclass answer.
            return bizType != 1001 && super.supportCA();
        }
    }

    @Override
    public String getTotalPriceTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32920, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Supplies the tag that DefaultBasePaymentCounterImpl.setPriceInfo pairs with the
            // formatted price.
            return getString(R.string.prepay_total_money2);
        }
    }

}
