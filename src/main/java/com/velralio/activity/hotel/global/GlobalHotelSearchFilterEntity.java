package com.velralio.activity.hotel.global;

/**
 * 跳转国际酒店列表页时带入的搜索条件（extra "hotelData" 的 JSON）：城市、入离日期、房间人数和经纬度，
 * 字段与列表请求相同。
 */
public class GlobalHotelSearchFilterEntity extends IHotelListV2Req {
}
