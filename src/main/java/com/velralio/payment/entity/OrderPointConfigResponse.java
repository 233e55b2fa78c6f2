/*
 * Point-deduction rules for an order, held in public boxed fields. Any of them can be null when
 * not set, and unboxing a null one throws NullPointerException. deduct_amount is a BigDecimal,
 * while the other amounts are Integer.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单的积分抵扣配置。
 */
public class OrderPointConfigResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 订单金额下限，达到才能使用积分 */
    public Integer order_lower_limit;
    /** 每档订单金额 */
    public Integer order_deduct_range;
    /** 每档可抵扣金额 */
    public Integer order_deduct_money;
    /** 单次最高抵扣 */
    public Integer order_deduct_upper_limit;
    /** 单次最低抵扣 */
    public Integer order_deduct_lower_limit;
    /** 已经抵扣的金额 */
    public BigDecimal deduct_amount;
    /** 最多抵扣金额 */
    public Integer deduct_upper_limit;
    /** 剩余积分 */
    public Long point_amount;
    /** 积分与金额的兑换比例 */
    public Integer ratio;
}
