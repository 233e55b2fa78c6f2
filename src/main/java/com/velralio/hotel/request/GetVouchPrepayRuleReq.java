package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;

public class GetVouchPrepayRuleReq extends RequestOption implements Serializable {
    private static final long serialVersionUID = 1L;

    public String checkInDate;
    public String checkOutDate;
    public String arriveEarlyTime;
    public String arriveLaterTime;
    public String DayPrices;
    public int roomCount;
    public String shotelId;
    public String roomId;
    public String ratePlanId;
    public String supplierId;
    public String productId;
    public String passthroughInfo;
    public String payType;
    public String verifyVersion;
    public String HoldingTimeOptions;
    public String isBookingProduct;
    public String vouchUnifyInfo;
    public String maJiaID;
    public String mHotelId;
    public String ctripPromotionList;
    public String SearchTraceID;
    public String entitlementCloud;
    public String selectFreeRoom;
    public String orderTraceId;

}
