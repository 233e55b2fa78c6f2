package com.velralio.entity.hotel;

public class HotelSearchParam {
    public String CheckInDate;
    public String CheckOutDate;
    public String CityName;
    public String IsSearchAgain;
    public String AreaName;
    public String CityID;
    private String searchEntranceId;
    private String searchActivityId;
    public String IntelligentSearchText;
    private java.util.List<com.velralio.entity.hotel.FastFilterIns> newFastFilterInfo;
    public String IsAroundSale;
    public String MutilpleFilter;
    public String Filter;
    public String SearchType;
    public String IsPositioning;
    public String Latitude;
    public String Longitude;
    public String Radius;
    public String LowestPrice;
    public String HighestPrice;
    public String StarCode;
    private String starCode;
    private String intelligentSearchText;
    private String cityName;
    private java.util.Calendar checkInDate;
    private java.util.Calendar checkOutDate;
    public String CardNo;
    public String MemberLevel;

    public void setSearchEntranceId(String arg0) {
        this.searchEntranceId = arg0;
    }

    public void setSearchActivityId(String arg0) {
        this.searchActivityId = arg0;
    }

    public void setNewFastFilterInfo(java.util.List<com.velralio.entity.hotel.FastFilterIns> arg0) {
        this.newFastFilterInfo = arg0;
    }

    public void setStarCode(String arg0) {
        this.starCode = arg0;
    }

    public void setIntelligentSearchText(String arg0) {
        this.intelligentSearchText = arg0;
    }

    public void setCityName(String arg0) {
        this.cityName = arg0;
    }

    public void setCheckInDate(java.util.Calendar arg0) {
        this.checkInDate = arg0;
    }

    public void setCheckOutDate(java.util.Calendar arg0) {
        this.checkOutDate = arg0;
    }
}
