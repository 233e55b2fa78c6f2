package com.velralio.entity.hotel;

/**
 * 已选的一张优惠券
 */
public class CouponItem {
    /** 面值 */
    public int CouponValue;
}
