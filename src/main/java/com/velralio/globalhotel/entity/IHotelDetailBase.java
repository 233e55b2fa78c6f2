/*
 * Serializable hotel summary that travels inside Intent extras. GlobalHotelOrder holds one as
 * ihotelInfo, and the fill-in screen reads its hotelNameCn, hotelId and regionInfo. All nested
 * types are Serializable too, which they must remain for the whole object to serialize.
 */
package com.velralio.globalhotel.entity;

import com.velralio.globalhotel.entity.response.IHotelDetailV2Result;

import java.io.Serializable;
import java.util.List;

/**
 * 国际酒店详情的酒店基本信息(名称、地址、星级、图片、点评概要等)。
 */
public class IHotelDetailBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The numeric hotelId goes into the product request when an order is created; tcHotelId is a
     * separate string id.
     */
    public int hotelId;
    public String tcHotelId;
    public String hotelNameCn;
    public String hotelNameEn;
    public String hotelShowName;
    public String hotelStar;
    public String hotelAddressCn;
    public String hotelAddressEn;
    public double longitude;
    public double latitude;
    public String checkInDateDesc;
    public String checkOutDateDesc;
    public List<String> defaultPicList;
    /**
     * A separate count; nothing here ties it to the size of defaultPicList.
     */
    public int hotelPicNum;
    public IHotelCommentSimple commentInfo;
    /**
     * Copied into the product request's regionInfo when the fill-in screen creates an order.
     */
    public IHotelDetailV2Result.IHotelRegionInfo regionInfo;
    public HotelTopicHuman hotelTopic;
    public IHotelDetailHotelStrategy hotelStrategy;
    public String hotelDetailTelDesc;
    public String hotelDetailTelDescUrl;
    /** 最近浏览人数等提示文案，空则不显示 */
    public String hotelRecentViews;

    /**
     * Score and rank are kept as strings, so callers show them as given; only commentCount is
     * numeric.
     */
    public static class IHotelCommentSimple implements Serializable {
        private static final long serialVersionUID = 1L;
        public String commentScore;
        public String commentScoreRank;
        public int commentCount;
    }

    public static class HotelTopicHuman implements Serializable {
        private static final long serialVersionUID = 1L;
        public String topicName;
    }

    public static class IHotelDetailHotelStrategy implements Serializable {
        private static final long serialVersionUID = 1L;
        public List<String> hotelStrategyBriefList;
    }
}
