/*
 * A list item with no data of its own; it adds only the type code 53.
 */
package com.velralio.globalhotel.entity.item.hoteldetail;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.meituan.robust.ChangeQuickRedirect;

public class HotelDetailNoRoomItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemType() {
        return 53;
    }
}
