package com.velralio.entity.hotel;

public class CouponItem {
    public static String CouponValue;


}
