/*
 * The saved preference for one travel type: its star code, cities with price ranges, and chosen
 * filter entries.
 */
package com.velralio.myelong.activity.preference.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一种出行类型已保存的偏好
 */
public class HotelFilterPreference implements Serializable {
    private static final long serialVersionUID = 1L;

    public int traveTypeId;
    public String starcode;
    public List<CityAndPrice> city;
    public List<HotelFilterInfo> hotelFilterInfo;
}
