/*
 * Point-deduction section of a payment request. point_amt is a boxed Double, so it can be null.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支付请求中的积分抵扣部分。
 */
public class Point implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 积分账号 */
    public long point_member_card_no;
    /** 积分抵扣金额 */
    public Double point_amt;
}
