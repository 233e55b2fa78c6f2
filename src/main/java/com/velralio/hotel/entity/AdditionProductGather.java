package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionProductGather implements Serializable {
    private static final long serialVersionUID = 1L;

    private String expensivePayInfoList;
    private String seasonCardList;
    private String couponInfoList;
    private String discountKindInfoList;

    public String getExpensivePayInfoList() {
        return expensivePayInfoList;
    }

    public String getSeasonCardList() {
        return seasonCardList;
    }

    public String getCouponInfoList() {
        return couponInfoList;
    }

    public String getDiscountKindInfoList() {
        return discountKindInfoList;
    }
}
