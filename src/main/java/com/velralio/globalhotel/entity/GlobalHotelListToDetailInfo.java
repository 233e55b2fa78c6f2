/*
 * Extends the detail request with hotel display fields from the list, so one object both queries
 * the detail and fills the page early. The no-argument constructor leaves every field at its
 * default.
 */
package com.velralio.globalhotel.entity;

import com.velralio.globalhotel.entity.request.GlobalHotelDetailsRequest;

import java.util.Calendar;
import java.util.List;

/**
 * 打开详情页的查询条件，从列表页进入时另带列表上的酒店信息，详情接口返回前先用它填充页面。
 */
public class GlobalHotelListToDetailInfo extends GlobalHotelDetailsRequest {
    private static final long serialVersionUID = 1L;

    public String hotelNameCn;
    public String hotelNameEn;
    /** 星级，如 "4.5" */
    public String hotelStar;
    public String hotelAddressCn;
    public String hotelAddressEn;
    public String hotelDetailUrl;
    public double latitude;
    public double longitude;
    public String regionNameCn;
    public String recordJson;
    public IHotelDetailBase.IHotelCommentSimple hotelCommentInfo;

    public GlobalHotelListToDetailInfo() {
    }

    /**
     * Sets only the four query keys inherited from GlobalHotelDetailsRequest; roomInfos keeps the
     * caller's list reference.
     */
    public GlobalHotelListToDetailInfo(int hotelId, Calendar checkInDate, Calendar checkOutDate, List<IHotelRoomPerson> roomInfos) {
        this.hotelId = hotelId;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.roomInfos = roomInfos;
    }
}
