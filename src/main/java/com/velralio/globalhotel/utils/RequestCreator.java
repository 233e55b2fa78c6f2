/*
 * Builds network requests from page query objects through one shared instance. createDetailRequest
 * copies a detail query into an IHotelDetailsRequest builder, and createListRequest copies a list
 * query into a PreLoadListV2Req. Both turn the check-in and check-out Calendars into yyyy-MM-dd
 * strings with formatDate; a null Calendar becomes a null string.
 */
package com.velralio.globalhotel.utils;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.request.GlobalHotelDetailsRequest;
import com.velralio.globalhotel.entity.request.IHotelDetailsRequest;
import com.velralio.globalhotel.entity.request.IHotelListV2Req;
import com.velralio.globalhotel.service.preload.PreLoadListV2Req;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 把页面里的查询条件转成接口请求。
 */
public class RequestCreator {

    /**
     * Created eagerly; the class has no instance fields, so all callers share this one object.
     */
    private static final RequestCreator INSTANCE = new RequestCreator();

    public static RequestCreator getInstance() {
        return INSTANCE;
    }

    /** 详情接口请求；日期为 yyyy-MM-dd */
    public IHotelDetailsRequest createDetailRequest(GlobalHotelDetailsRequest request) {
        // Every field is copied as is except the two dates, which go through formatDate; the tag
        // comes from request.getTag().
        return new IHotelDetailsRequest.Builder()
                .cardNo(request.cardNo)
                .hotelId(request.hotelId)
                .tabIndex(request.tabIndex)
                .checkInDate(formatDate(request.checkInDate))
                .checkOutDate(formatDate(request.checkOutDate))
                .otaFilter(request.otaFilter)
                .onlyHotelInfo(request.onlyHotelInfo)
                .cutomerLevel(request.cutomerLevel)
                .roomInfos(request.roomInfos)
                .locationId(request.locationId)
                .activity(request.activity)
                .hotelLowestPrice(request.hotelLowestPrice)
                .prePagePrice(request.prePagePrice)
                .listToDetailJsonStr(request.listToDetailJsonStr)
                .secondGetDetail(request.secondGetDetail)
                .secondGetDetailJsonStr(request.secondGetDetailJsonStr)
                .ihFrom(request.ihFrom)
                .regionId(request.regionId)
                .tag(request.getTag())
                .build();
    }

    /** 列表接口请求(详情页的周边酒店)，带上列表条件中详情页会设的字段 */
    public RequestOption createListRequest(IHotelListV2Req request) {
        // Only the fields assigned below are carried over; any other field of the list query is
        // not set on the new request.
        PreLoadListV2Req req = new PreLoadListV2Req();
        req.cardNo = request.cardNo;
        req.regionId = request.regionId;
        req.hotelId = request.hotelId;
        req.hotelName = request.hotelName;
        req.checkInDate = formatDate(request.checkInDate);
        req.checkOutDate = formatDate(request.checkOutDate);
        req.starLevels = request.starLevels;
        req.rankType = request.rankType;
        req.otaFilter = request.otaFilter;
        req.lowestPrice = request.lowestPrice;
        req.highestPrice = request.highestPrice;
        req.pageIndex = request.pageIndex;
        req.pageSize = request.pageSize;
        req.roomInfos = request.roomInfos;
        // Copies the location into a new IHotelLatLngInfo rather than sharing the object, and
        // leaves latlngInfo null when the query has no location.
        if (request.latlngInfo != null) {
            req.latlngInfo = new PreLoadListV2Req.IHotelLatLngInfo();
            req.latlngInfo.latiude = request.latlngInfo.latiude;
            req.latlngInfo.longitude = request.latlngInfo.longitude;
            req.latlngInfo.radius = request.latlngInfo.radius;
        }
        return req;
    }

    /**
     * SimpleDateFormat instances hold mutable state, so each call makes a new one; the pattern
     * pads month and day to two digits.
     */
    private static String formatDate(Calendar cal) {
        return cal == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(cal.getTime());
    }
}
