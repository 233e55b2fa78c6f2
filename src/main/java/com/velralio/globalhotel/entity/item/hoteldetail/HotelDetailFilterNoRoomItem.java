/*
 * A detail item of type 55 for the case where filtering leaves no rooms. It carries the detail
 * interface and the same filter map and filter list shapes as CheckInOutItem.
 */
package com.velralio.globalhotel.entity.item.hoteldetail;

import com.velralio.globalhotel.activity.fragment.inter.IGlobalHotelRestructDetail;
import com.velralio.globalhotel.entity.ProductFilterItem;
import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelDetailFilterNoRoomItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemType() {
        return 55;
    }

    public IGlobalHotelRestructDetail detailImp;
    public HashMap<Integer, ProductFilterItem> mFilterRes;
    /**
     * Declared as ArrayList, while CheckInOutItem uses List, so only an ArrayList can be assigned
     * here.
     */
    public ArrayList<ProductFilterItem> mFilters;
}
