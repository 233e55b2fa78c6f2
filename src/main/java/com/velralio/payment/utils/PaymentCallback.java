package com.velralio.payment.utils;

/**
 * 请求回调接口
 *
 */
public interface PaymentCallback {

    /**
     * 请求回调
     *
     * @param obj
     */
    void onResult(Object obj);
}
