package com.velralio.entity.hotel;

public class HotelDetailsResponse {
    private String address;
    private String hotelName;
    private String hotelId;
    private Double latitude;
    private Double longitude;
    private String cityName;
    private String roomGroups;

    public void setAddress(String arg0) {
        this.address = arg0;
    }

    public void setHotelName(String arg0) {
        this.hotelName = arg0;
    }

    public void setHotelId(String arg0) {
        this.hotelId = arg0;
    }

    public void setLatitude(Double arg0) {
        this.latitude = arg0;
    }

    public void setLongitude(Double arg0) {
        this.longitude = arg0;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getRoomGroups() {
        return roomGroups;
    }
}
