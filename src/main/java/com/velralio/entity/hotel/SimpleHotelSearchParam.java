package com.velralio.entity.hotel;

public class SimpleHotelSearchParam {
    public String HotelId;
    public String CheckInDate;
    public String CheckOutDate;


}
