package com.velralio.myelong.entity.others;

import java.io.Serializable;

/**
 * A hotel the member looked at.
 */
public class HotelBrowseHistory implements Serializable {
    public String HotelId;

    public String HotelName;

    public String CityId;

    public String CityName;
}
