package com.velralio.android.home.hotel.entity;

public class HotelListItem {
    private String businessAreaName;
    private String districtName;
    private String hotelId;
    private String starCode;
    private boolean isAroundSale;
    private boolean unsigned;

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getStarCode() {
        return starCode;
    }

    public boolean isIsAroundSale() {
        return isAroundSale;
    }

    public boolean isUnsigned() {
        return unsigned;
    }
}
