package com.velralio.android.home.hotel;

public class HotelConstants {
    public String defaultPriceSteps;
    public String maxPriceIndex;
    public String priceSteps;
}
