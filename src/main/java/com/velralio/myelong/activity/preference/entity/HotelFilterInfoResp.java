/*
 * Reply carrying an error flag and the list of filter groups with their nested options.
 */
package com.velralio.myelong.activity.preference.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 住宿偏好筛选项的响应
 */
public class HotelFilterInfoResp implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean IsError;
    public List<HotelFilterInfo> hotelFilterInfos;
}
