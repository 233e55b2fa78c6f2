/*
 * A list item of type 64 that carries the list of rank entries for the detail screen.
 */
package com.velralio.globalhotel.entity.item.hoteldetail;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.IHotelDetailV2Result;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotelDetailRankCupItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemType() {
        return 64;
    }

    public List<IHotelDetailV2Result.HotelDetailRankItem> mHotelDetailRankList;
}
