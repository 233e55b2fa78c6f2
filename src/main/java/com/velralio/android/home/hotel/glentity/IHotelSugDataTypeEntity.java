/*
 * One keyword suggestion item with type, ids, flags, coordinates, names and an optional city, all
 * in public fields. clear() resets a reused item to its unselected state.
 */
package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;

/**
 * 数据类型实体
 */
public class IHotelSugDataTypeEntity implements Serializable {

    /**
     * 默认值为-1，-1为未选择，非-1即为选择
     */
    public int toIListDataType = -1;
    public String typeId = "";
    public int hotelTypeBrand = 0;
    public boolean accept = false;
    public String flag = "";
    public String flagName = "";
    public String lng;
    public String lat;
    public int locationID = 0;
    /**
     * 酒店的id
     */
    public int hotelId;
    /**
     * 组合的名称
     */
    public String composedName;
    /**
     * 酒店的英文名字
     */
    public String nameEn;

    /**
     * 城市信息
     */
    public GlobalHotelCityInfo cityInfo;

    private static final long serialVersionUID = 1L;

    /**
     * Restores -1 (unselected) for toIListDataType and empties the other fields. It leaves hotelId
     * untouched, and it sets lng and lat to "0.0" even though they start as null.
     */
    public void clear() {
        toIListDataType = -1;
        typeId = "";
        hotelTypeBrand = 0;
        accept = false;
        nameEn = "";
        composedName = "";
        flag = "";
        flagName = "";
        lng = "0.0";
        lat = "0.0";
        locationID = 0;
        cityInfo = null;
    }

}
