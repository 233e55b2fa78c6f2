/*
 * Payment counter for bizType 1003, routed at /GlobalHotelRestructPaymentCounterImpl, that hands
 * credit-card payment to GlobalHotelRestructCreditCardPayImpl. It serves resources from the
 * application context and removes its entry from ActivityStackManager as it finishes. It builds
 * the cash-account password reset Intent from fixed package and action strings. Overrides consult
 * PatchProxy first and return its result when isSupported is set.
 */
package com.velralio.paymentimpl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.paymentimpl.creditcard.GlobalHotelRestructCreditCardPayImpl;
import com.velralio.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@RouteNode(path = "/GlobalHotelRestructPaymentCounterImpl")
public class GlobalHotelRestructPaymentCounterImpl extends AbsPaymentCounterActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32926, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setBizType() {
        bizType = 1003;
    }

    @Override
    public Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32927, new Class[0], Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        } else {
            // Returns the application context's Resources instead of the activity's own, so every
            // lookup through this screen goes through the application's Resources object.
            return getApplicationContext().getResources();
        }
    }

    @Override
    public Class<?> getCreditCardPayActivity() {
        return GlobalHotelRestructCreditCardPayImpl.class;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The entry is keyed by a fixed package string, the name of the runtime class's superclass
        // and the number 9527, and it is removed before super.finish runs.
        String superClassName = getClass().getSuperclass().getName();
        ActivityStackManager.getInstance().remove("com.velralio.android.globalhotel", superClassName, 9527);
        super.finish();
    }

    @Override
    public Intent getCAPasswordResetActivityIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32929, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // On any exception the failure is logged under the AbsPaymentCounterActivity tag and null
        // is returned.
        try {
            return Mantis.createIntent(context, "com.velralio.android.myelong", "MyElongCashSetPwdActivity");
        } catch (Exception e) {
            LogWriter.logException("AbsPaymentCounterActivity", -2, e);
        }
        return null;
    }
}
