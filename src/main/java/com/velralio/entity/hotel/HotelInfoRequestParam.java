package com.velralio.entity.hotel;

public class HotelInfoRequestParam {
    public String HotelId;
    public String CheckInDate;
    public String CheckOutDate;
    private String searchEntranceId;
    private String searchActivityId;
    public String sugActInfo;

    public void setSearchEntranceId(String arg0) {
        this.searchEntranceId = arg0;
    }

    public void setSearchActivityId(String arg0) {
        this.searchActivityId = arg0;
    }
}
