/*
 * Activity that registers as a click listener but only runs the base onCreate. It sets no content
 * view, and its onClick ignores every view.
 */
package com.android.te.proxy.impl.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 国际酒店选择支付方式页面
 */
public class GlobalHotelChoosePaymentActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(final View v) {
    }
}
