/*
 * Plain field holder, not Serializable; dates and child ages arrive as strings, adults as a count.
 */
package com.velralio.globalhotel.entity;

/**
 * 列表地图(H5)经 JS 桥打开详情页时的参数。
 */
public class HotelListMapToDetailJsBridgeEntity {
    public String hotelId;
    public String checkInDate;
    public String checkOutDate;
    public int adultNum;
    public String childAges;
    public int locationID;
}
