package com.velralio.android.home.hotel.glentity.preload;

public class PreLoadListV2Req {
    private String checkInDate;
    private String checkOutDate;
    public String cardNo;
    public String cutomerLevel;
    public String highestPrice;
    public String historyHotelIds;
    public String hotelBrands;
    public String hotelFacilities;
    public String hotelId;
    public String hotelName;
    public String hotelTypes;
    public String latlngInfo;
    public String lowestPrice;
    public String poiInfo;
    public String rankType;
    public String regionId;
    public String roomInfos;
    public String starLevels;
    public String tagList;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }
    // AUTO TODO class IHotelLatLngInfo
    // AUTO TODO class IHotelListTagItem
    // AUTO TODO class IHotelRoomPerson
    // AUTO TODO class PoiInfo4Req
}
