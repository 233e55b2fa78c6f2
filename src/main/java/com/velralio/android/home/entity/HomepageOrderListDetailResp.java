package com.velralio.android.home.entity;

public class HomepageOrderListDetailResp {
    public String BtnName;
    public String BtnType;
    public String CheckInDate;
    public String CheckOutDate;
    public String ClientStatusDes;
    public String HotelID;
    public String HotelName;
    public String NightCount;
    public String OrderId;
    public String OrderType;
    public String RoomTypeName;
    public String Tips;
    public String countDown;
    public String countDownTips;
    public String orderParseTime;
    public String resellInfo;
}
