package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetHotelOrderResp implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Breakfast;
    public String addtionProductDetailList;
    public String RoomCount;
    public boolean Payment;
    public String ArriveDate;
    public String LeaveDate;
    public Double ExchangedDisplayPrice;
    public String Currency;
    public String VouchMoney;
    public String ticketOrderId;
    public String IsHourRoomOrder;
    public String additionProductGather;
    public String ctripDiscountInfoList;
    public String InvoiceInfoList;
    public String mileageOffsetList;
    public String entitlementOrderInfo;
    public String sharePromotion;
    private String givingMileage;
    public java.util.List<com.velralio.hotel.entity.OrderInsurance> insuranceList;

    public String getGivingMileage() {
        return givingMileage;
    }
}
