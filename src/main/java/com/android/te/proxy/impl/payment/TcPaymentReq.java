package com.android.te.proxy.impl.payment;

import java.io.Serializable;

/**
 * 发起支付的请求，交给 BaseTcPayPlatformActivity.startPayment。
 */
public class TcPaymentReq implements Serializable {
}
