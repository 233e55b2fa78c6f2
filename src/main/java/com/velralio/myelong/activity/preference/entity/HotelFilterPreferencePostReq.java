/*
 * Request option for saving one travel type's preference: the card number plus the same fields a
 * saved preference holds.
 */
package com.velralio.myelong.activity.preference.entity;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * 保存偏好的请求
 */
public class HotelFilterPreferencePostReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    public String cardNo;
    public int traveTypeId;
    public String starcode;
    public List<CityAndPrice> city;
    public List<HotelFilterInfo> hotelFilterInfo;
}
