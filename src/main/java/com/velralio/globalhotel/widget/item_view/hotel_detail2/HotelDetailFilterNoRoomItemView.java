/*
 * Row shown when filters leave no rooms. The title explains this, and the action text clears every
 * selected filter through the item's detailImp.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.view.View;

import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailFilterNoRoomItem;

/**
 * 筛选后没有报价的行：可清空筛选。
 */
public class HotelDetailFilterNoRoomItemView extends HotelDetailTextRowItemView<HotelDetailFilterNoRoomItem> {

    public HotelDetailFilterNoRoomItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(final HotelDetailFilterNoRoomItem item) {
        setTexts("没有符合筛选条件的房型", null, "清空筛选");
        // Only the action view responds to taps; with a null detailImp the tap does nothing.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.detailImp != null) {
                    item.detailImp.clearSelectedFilters();
                }
            }
        });
    }
}
