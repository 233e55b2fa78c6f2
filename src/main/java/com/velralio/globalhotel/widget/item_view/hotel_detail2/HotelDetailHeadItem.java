/*
 * Holds the data for the detail page's header row, identified by item type 50. Its public fields
 * carry pictures, names, address, location, the comment summary, ranking, facilities, nearby
 * places and the page callback. None are set here, so each may be null or zero until the code that
 * builds the item fills it.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import com.velralio.globalhotel.activity.fragment.inter.IGlobalHotelRestructDetail;
import com.velralio.globalhotel.entity.IHotelDetailBase;
import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.GlobalHotelDetailsStaticResp;
import com.velralio.globalhotel.entity.response.IHotelDetailV2Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页头部行：图片、名称、地址、星级、点评与榜单概要。
 */
public class HotelDetailHeadItem extends BaseItem {

    @Override
    public int getItemType() {
        // Fixed type value for this row kind.
        return 50;
    }

    public ArrayList<String> defaultPicList;
    public int hotelPicNum;
    public String hotelNameCn;
    public String hotelNameEn;
    /**
     * HotelDetailHeadItemView shows this name in preference to hotelNameCn when it is not empty.
     */
    public String hotel_name;
    public String startLevel;
    public String topicTitle;
    public String hotelAddressCn;
    public String hotelAddressEn;
    public int hotelRegionId;
    public String mapurl;
    public double longitude;
    public double latitude;
    public IHotelDetailBase.IHotelCommentSimple mIHotelCommentSimple;
    public IHotelDetailV2Result.HotelDetailRank mHotelDetailRank;
    public ArrayList<IHotelDetailV2Result.HotelDetailRankItem> mHotelDetailRankList;
    public ArrayList<String> mGiftPromotion;
    public String hotelBrand;
    public List<GlobalHotelDetailsStaticResp.IHotelFacilityItem> hotelHotFacilities;
    public String couponBenefit;
    /**
     * Callback the header view uses for picture and map taps; when it is null, those taps do
     * nothing.
     */
    public IGlobalHotelRestructDetail mIGlobalHotelRestructDetail;
    public List<String> hotelStrategyBriefList;
    public List<GlobalHotelDetailsStaticResp.NearByPOI> simpleNearby;
}
