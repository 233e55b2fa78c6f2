package com.velralio.android.home.hotel.entity;

public class GetHotelOrderResp {
    public String ArriveDate;
    public String HotelName;
    public String LeaveDate;
    public String MRoomTypeName;
    public String OrderNo;
    public String Payment;
    public String PrepayRule;
    public String RoomCount;
    public String VouchRule;
    public String countDown;
    public String creditChannelId;
    public String insuranceList;
    public String isBooking;
    public String isVouchInsurance;
    public String notifyUrl;
    public String payAmount;
    public String payTypes;
    public String paymentFlowType;
    public String tradeNo;
}
