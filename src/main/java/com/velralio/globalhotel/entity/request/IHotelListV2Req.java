/*
 * Carries the criteria for a hotel list query: stay dates, region, price bounds, paging, room
 * occupancy, filter lists, a POI or coordinate anchor, sort order and an optional single hotel.
 * Stay dates are stored as Calendar fields, but the paired setters and getters take and return
 * yyyy-MM-dd text. A request starts at page index 0 and asks for PageSizeNo results per page. The
 * four date methods first pass the call to the Robust redirect hook and run their own body only
 * when the hook does not report the call as supported.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.response.IHotelListV2Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class IHotelListV2Req implements Serializable {
    /**
     * Static, so it is never written out when a request is serialized; it is passed to each
     * PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int PageSizeNo = 15;
    private static final long serialVersionUID = 7393010764158094932L;

    /**
     * AC对应的是cityId，非AC对应的是圈ID，为0对应的非AC查询
     */
    public int regionId;
    public String cardNo;
    public int tagId;
    public Calendar checkInDate;
    public Calendar checkOutDate;
    public int lowestPrice = -1;
    public int highestPrice = -1;
    public int pageIndex = 0;
    public int pageSize = PageSizeNo;

    public List<IHotelRoomPerson> roomInfos;//房间与人数
    public List<Integer> hotelTypes;//高星/民宿
    public List<Integer> hotelBrands;
    public List<Integer> starLevels;
    public List<Integer> hotelFacilities;// 酒店设施（30009：行政酒廊
    // 33：中式早餐
    // 20022：无烟楼层
    // 3：wifi
    // 2031：付费车位）
    public int otaFilter;// 1:仅看房加12:我可赚
    public int cutomerLevel;// 礼遇等级（1:巴塞铜卡及以上 2：巴塞银卡及以上 3：巴塞金卡及以上）
    public int couponFilter;// 优惠仅看2：专属优惠，3：会员优惠
    /**
     * POI信息
     */
    public PoiInfo4Req poiInfo;
    public IHotelLatLngInfo latlngInfo;
    public String tag;
    public String historyHotelIds;// 长列表相关，去重支持
    public int rankType;// 排序方式
    public int hotelId;// 指定酒店ID
    /**
     * Uses the list response's own quick-filter type, so filter objects read from a result can go
     * straight into the next request.
     */
    public List<IHotelListV2Result.IHotelListQuickFilter> quickFilters;
    /* 指定酒店名称 */
    public String hotelName;

    /**
     * POI信息
     */
    public static class PoiInfo4Req implements Serializable {
        private static final long serialVersionUID = 1L;
        public int src;// 1:起点, 2:地铁, 3:landmark
        public int id;// landmarkId
        public String word;// POI关键字
        public int distance=0;// AC默认3KM
        /**
         * 是否是查询的GAT酒店landmark 0否，1是
         */
        public int isGAT;
    }

    /**
     * Both nested holders implement Serializable because they are fields of this class; a non-null
     * field of a non-serializable type would make serializing the request fail.
     */
    public static class IHotelLatLngInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public double latiude;
        public double longitude;
        public double radius;
    }

    public void setCheckInDate(String checkinTime) {
        if (PatchProxy.proxy(new Object[]{checkinTime}, this, changeQuickRedirect, false, 12934, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new formatter on each call means none is shared between threads; it is lenient by
        // default, so an out-of-range day rolls into the following month instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(checkinTime));
            this.checkInDate = c;
        } catch (ParseException e) {
            // When parsing fails, the trace is printed and checkInDate keeps its previous value,
            // which is null if no earlier call succeeded.
            e.printStackTrace();
        }
    }

    /**
     * checkInDate must already be set, since it is dereferenced directly; a valid string stored by
     * setCheckInDate formats back to the same yyyy-MM-dd text.
     */
    public String getCheckInDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12935, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(checkInDate.getTime());
    }

    /**
     * Parses the same way as setCheckInDate; nothing here compares the result with checkInDate.
     */
    public void setCheckOutDate(String checkoutTime) {
        if (PatchProxy.proxy(new Object[]{checkoutTime}, this, changeQuickRedirect, false, 12936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(checkoutTime));
            this.checkOutDate = c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getCheckOutDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12937, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(checkOutDate.getTime());
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
