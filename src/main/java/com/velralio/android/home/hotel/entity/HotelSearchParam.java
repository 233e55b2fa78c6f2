package com.velralio.android.home.hotel.entity;

public class HotelSearchParam {
    private String cityID;
    private String searchActivityId;
    private String searchEntranceId;
    public String CardNo;
    public String CheckInDate;
    public String CheckOutDate;
    public String CityID;
    public String CityName;
    public String Filter;
    public String HighestPrice;
    public String ImageFlag;
    public String IntelligentSearchText;
    public String LowestPrice;
    public String SearchTraceID;
    public String StarCode;

    public String getCityID() {
        return cityID;
    }

    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }
    // AUTO TODO method refreshSearchTraceID()
}
