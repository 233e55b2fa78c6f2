package com.velralio.android.home;

public class HotelItem {
    private String hotelImage;
    private String name;
    private String price;
    private String rootName;

    public String getHotelImage() {
        return hotelImage;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRootName() {
        return rootName;
    }
}
