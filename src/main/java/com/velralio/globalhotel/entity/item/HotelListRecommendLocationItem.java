/*
 * A list item of type 84 that holds a list of recommended locations, a request service and a click
 * listener that receives the tapped location.
 */
package com.velralio.globalhotel.entity.item;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.HotelListActivityResult;
import com.velralio.globalhotel.service.IHotelListV2ReqService;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelListRecommendLocationItem extends BaseItem  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<HotelListActivityResult.RecommendLocationItem> recommendLocationList;

    /**
     * A request service carried with the item, so the code that handles a click can start a new
     * list request.
     */
    public IHotelListV2ReqService _iHotelListV2ReqService;

    public HotelListRecommendLocationItemOnClickListener recommendLocationItemOnClickListener;


    /**
     * Receives the single RecommendLocationItem that was tapped, taken from recommendLocationList.
     */
    public interface HotelListRecommendLocationItemOnClickListener {
        void onRecommendLocationClick(HotelListActivityResult.RecommendLocationItem recommendLocationItem);

    }

    @Override
    public int getItemType() {
        return 84;
    }
}
