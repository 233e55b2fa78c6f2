/*
 * Payment counter that reads its business type from the launching intent.
 */
package com.velralio.ft.paymentimpl;

import com.velralio.payment.AbsPaymentCounterActivity;

/**
 * 机票收银台：订单由机票页面带入，业务线类型取自 "businessType"（机票 1044，国际机票 1045）。
 */
public class FlightsPaymentCounterImpl extends AbsPaymentCounterActivity {

    @Override
    public void setBizType() {
        // A missing extra yields -1, so bizType is -1 when the caller passes no business type.
        bizType = getIntent().getIntExtra("businessType", -1);
    }
}
