/*
 * A detail-screen item of type 65 that groups facility items, rank entries, the hotel policy, a
 * strategy object, a topic object and the detail interface. It also has a loading flag.
 */
package com.velralio.globalhotel.entity.item.hoteldetail;

import com.velralio.globalhotel.activity.fragment.inter.IGlobalHotelRestructDetail;
import com.velralio.globalhotel.entity.IHotelDetailBase;
import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.GlobalHotelDetailsStaticResp;
import com.velralio.globalhotel.entity.response.IHotelDetailV2Result;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelDetailDetailsItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<GlobalHotelDetailsStaticResp.IHotelFacilityItem> facilityItems;
    public List<IHotelDetailV2Result.HotelDetailRankItem> mHotelDetailRank;
    public GlobalHotelDetailsStaticResp.IHotelDetailPolicy hotelDetailPolicy;
    public IHotelDetailBase.IHotelDetailHotelStrategy mIHotelDetailHotelStrategy;
    /**
     * Starts false; callers set it while data for this section is still pending.
     */
    public boolean isLoading = false;
    public IGlobalHotelRestructDetail detailImp;
    public IHotelDetailBase.HotelTopicHuman mHotelTopicHuman;

    @Override
    public int getItemType() {
        return 65;
    }
}
