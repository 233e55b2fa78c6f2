package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetHotelDetailsRecommendResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private double showSubCouponPrice;

    public double isShowSubCouponPrice() {
        return showSubCouponPrice;
    }
}
