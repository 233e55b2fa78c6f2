/*
 * Filter entries nest through subHotelFilterInfos, so a group and its options share this one type,
 * with its name, star code type and two flags.
 */
package com.velralio.myelong.activity.preference.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 住宿偏好筛选项：一组（如星级）及其子选项
 */
public class HotelFilterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int typeId;
    public String nameCn;
    public String starCodeType;
    public boolean selectMode;
    public boolean selected;
    public List<HotelFilterInfo> subHotelFilterInfos;
}
