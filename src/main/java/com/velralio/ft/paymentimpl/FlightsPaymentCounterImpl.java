package com.velralio.ft.paymentimpl;

import com.velralio.payment.AbsPaymentCounterActivity;

/**
 * 机票收银台：订单由机票页面带入，业务线类型取自 "bizType"。
 */
public class FlightsPaymentCounterImpl extends AbsPaymentCounterActivity {

    @Override
    public void setBizType() {
        bizType = getIntent().getIntExtra("bizType", -1);
    }
}
