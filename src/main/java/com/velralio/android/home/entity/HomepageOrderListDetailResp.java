package com.velralio.android.home.entity;

import java.util.Calendar;

public class HomepageOrderListDetailResp {
    public String BtnName;
    public int BtnType;
    public Calendar CheckInDate;
    public Calendar CheckOutDate;
    public String ClientStatusDes;
    public String HotelID;
    public String HotelName;
    public int NightCount;
    public String OrderId;
    public String OrderType;
    public String RoomTypeName;
    public String Tips;
    public long countDown;
    public String countDownTips;
    public long orderParseTime;
    public String resellInfo;
}
