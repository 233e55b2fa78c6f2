package com.dp.android.webapp.entity.pay;

import java.io.Serializable;

/**
 * 信用卡支付参数中的下单信息。
 */
public class PayOrderInfo implements Serializable {
}
