/*
 * Decides whether a payment is split across sub-orders: only when the data bus exists and holds
 * more than one sub-order detail, so a single sub-order pays normally; isSubAccountPay applies the
 * same test.
 */
package com.velralio.payment.utils;

import com.velralio.payment.extraction.PaymentDataBus;

/**
 * 分账（多个子订单）支付的判断。
 */
public class SubAcountUtils {

    /** 订单带有多个子订单时按分账支付 */
    public static boolean isSubAccount(PaymentDataBus dataBus) {
        return dataBus != null && dataBus.getSubOrderDetails() != null && dataBus.getSubOrderDetails().size() > 1;
    }

    public static boolean isSubAccountPay(PaymentDataBus dataBus) {
        return isSubAccount(dataBus);
    }

    /** 需先取支付令牌（含子订单）再取支付方式的业务线；目前没有业务线走分账 */
    public static boolean isSubAccountBiz(int bizType) {
        return false;
    }
}
