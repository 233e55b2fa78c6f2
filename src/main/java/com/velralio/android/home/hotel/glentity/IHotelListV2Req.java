/*
 * Carries the filter, sort, location and paging conditions of one hotel list query as public
 * fields on a RequestOption. Nested classes hold the point-of-interest, tag, map-area and per-room
 * occupancy parts. The two date getters turn the Calendar fields into Date values marked with a
 * yyyy-MM-dd format for fastjson. Both Calendars must therefore be set before the object is
 * serialized.
 */
package com.velralio.android.home.hotel.glentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 提交筛选条件请求 实体
 */
public class IHotelListV2Req extends RequestOption {

    private static final long serialVersionUID = 7393010764158094932L;
    public int regionId; // 地区ID
    public String hotelName; // 搜索关键词
    public int hotelId; // 酒店ID
    public Calendar checkInDate; // 入住时间
    public Calendar checkOutDate; // 离店时间
    public int lowestPrice; // 最低价格
    public int highestPrice; // 最高价格
    public List<Integer> starLevels; // 星级
    public int rankType; // 排序类型
    public List<Integer> hotelBrands; // 品牌ID
    public List<Integer> hotelFacilities; // 设施ID
    public PoiInfo4Req poiInfo; // 根据景点查询
    public List<IHotelListTagItem> tagList; // 搜索标签
    public String historyHotelIds; // 已浏览的酒店逗号分隔
    public String cardNo; // 会员卡
    public int cutomerLevel; // 客户等级
    public IHotelLatLngInfo latlngInfo; // 地图搜索
    public List<Integer> hotelTypes; // 酒店类型筛选
    public int otaFilter; // OTA价格筛选
    public boolean isFromFilter; // 是否是筛选请求
    public List<IHotelRoomPerson> roomInfos; // 房型
    /**
     * Starts at page 0, with 15 items per page by default.
     */
    public int pageIndex = 0; // 第几页
    public int pageSize = 15; // 每页显示大小


    /**
     * Calls getTime() on checkInDate, so a null Calendar throws NullPointerException here;
     * getCheckOutDate behaves the same way for checkOutDate.
     */
    @JSONField(format = "yyyy-MM-dd")
    public Date getCheckInDate() {
        return checkInDate.getTime();
    }

    @JSONField(format = "yyyy-MM-dd")
    public Date getCheckOutDate() {
        return checkOutDate.getTime();
    }

    public static class PoiInfo4Req implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public String word;
        public int src;
        public int distance;

        public PoiInfo4Req() {
        }
    }

    public static class IHotelListTagItem implements Serializable {
        public int tagId;
        public int tagType;
        public String tagName;
    }

    public static class IHotelLatLngInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public double radius;
        public double longitude;
        public double latiude;
    }

    public static class IHotelRoomPerson implements Serializable {
        private static final long serialVersionUID = 1L;
        public int adultNum;
        public int childNum;
        public String childAges;

        /**
         * Sets the adult count, the child count and the children's ages string in that order.
         */
        public IHotelRoomPerson(int aN, int cN, String cA) {
            adultNum = aN;
            childNum = cN;
            childAges = cA;
        }

        public IHotelRoomPerson() {

        }
    }
}
