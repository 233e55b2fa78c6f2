package com.velralio.globalhotel.entity;

import java.io.Serializable;

/**
 * 列表页进入详情页时带过去的酒店信息，详情接口返回前先用它填充页面。
 */
public class GlobalHotelListToDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int hotelId;
    public String hotelNameCn;
    public String hotelNameEn;
    public int hotelStar;
    public String hotelAddressCn;
    public String hotelAddressEn;
    public String hotelDetailUrl;
    public double latitude;
    public double longitude;
    public int regionId;
    public String regionNameCn;
    public String recordJson;
    public IHotelDetailBase.IHotelCommentSimple hotelCommentInfo;
}
