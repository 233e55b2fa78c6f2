/*
 * Adds a city name and a country to the inherited list-request fields, keeping the object
 * Serializable.
 */
package com.velralio.globalhotel.entity;

import com.velralio.globalhotel.entity.request.IHotelListV2Req;

/**
 * 国际酒店搜索条件（城市、日期、房间人数、价格等），由首页带到列表页。
 */
public class GlobalHotelSearchFilterEntity extends IHotelListV2Req {
    private static final long serialVersionUID = 1L;

    /** 目的地城市名 */
    public String globalCityName;
    /** 国家 */
    public String country;
}
