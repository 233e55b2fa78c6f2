package com.velralio.tchotel.fillin.entity;

public class ExtraInfo4Torder {
    public String tcRedEnvelopeInfo;
    public String tcPriceChangeInfo;
    public String settlementType;
    public String price;
    public String prepayResult;
    public String hotelMemberLevel;
    public String cityName;
    public String elongSHotelId;
    public String rateplanNameCn;
    public String giftDesc;
    public String mRoomTypeId;
    public String invoiceType;
    public com.velralio.hotel.entity.HourRoomInfo hourRoomInfo;
    public String cancelRule;
    public String lastCancelTime;
    public String prepayRules;


}
