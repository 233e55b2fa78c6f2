package com.velralio.android.home.hotel.entity;

public class GuessLikeHotelListResp {
    public String HotelList;
    public String IsError;
    public String IsShowSubCouponPrice;
    public String TeJiaTip;
}
