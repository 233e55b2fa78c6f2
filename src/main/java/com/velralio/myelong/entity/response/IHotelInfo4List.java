/*
 * Holds one hotel's entry in a list result as public serializable fields: names, region and
 * address, coordinates, star rating, image, prices, promotion events and labels, and a nested
 * comment summary.
 */
package com.velralio.myelong.entity.response;

import java.io.Serializable;
import java.util.List;

public class IHotelInfo4List implements Serializable {
    // 中文名
    public String hotelNameCn;
    // 英文名
    public String hotelNameEn;
    // 显示名称
    public String hotelShowName;
    // 行政区id
    public String regionId;
    // 行政区名称
    public String regionName;
    // 商区
    public String district;
    // 中文地址
    public String hotelAddressCn;
    // 英文地址
    public String hotelAddressEn;
    // 酒店ID
    public int hotelId;
    // 酒店星级
    public String hotelStar;
    // 图片url
    public String hotelImage;
    // 纬度
    public double latitude;
    // 经度
    public double longitude;
    // 距离
    public String distance;
    // 最低价
    public int hotelLowestPrice;
    // 最低原价
    public int hotelLowestOriginalPrice;
    // 长退标记
    public boolean isLongcui;
    // 酒店活动列表
    public List<IHotelPromotionEvent> eventList;


    // 点评信息
    public IHotelCommentSimple hotelCommentInfo;

    /**
     * Plain flag carried with the listing; it reads false when never set.
     */
    public boolean mobileOnly;

    /**
     * Each PromotionLabel carries a type, title, description and colour string; the list stays
     * null unless filled.
     */
    public List<PromotionLabel> promotionLabels;
}
