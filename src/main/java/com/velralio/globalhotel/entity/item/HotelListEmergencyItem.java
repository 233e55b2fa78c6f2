/*
 * A list item of type 80 that carries one emergency record and a listener called, with no
 * arguments, when that record is clicked.
 */
package com.velralio.globalhotel.entity.item;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.entity.response.HotelListActivityResult;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 疫情管控
 */
public class HotelListEmergencyItem extends BaseItem  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HotelListActivityResult.Emergency emergency;
    public HotelListEmergencyItemOnClickListener emergencyItemOnClickListener;

    /**
     * The callback gets no data, so the handler has to read the emergency field of the item
     * itself.
     */
    public interface HotelListEmergencyItemOnClickListener{
        void onEmergencyClick();
    }

    @Override
    public int getItemType() {
        return 80;
    }
}
