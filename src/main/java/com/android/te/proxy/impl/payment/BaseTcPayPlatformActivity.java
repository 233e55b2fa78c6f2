/*
 * Abstract Activity whose three payment hooks do nothing here, so subclasses override only the
 * ones they need.
 */
package com.android.te.proxy.impl.payment;

import android.app.Activity;
import android.view.View;

public abstract class BaseTcPayPlatformActivity extends Activity {
    public void onPayBtnClicked(View v) {
    }

    public void showPayMessage(String msg) {
    }

    public void startPayment(TcPaymentReq tcPaymentReq) {
    }
}
