/*
 * Row that reveals the remaining room types: it shows how many there are and passes the tap to
 * detailImp.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.view.View;

import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailMotherRoomMoreItem;

/**
 * “查看其他房型”行：展开折叠起来的房型。
 */
public class HotelDetailMotherRoomMoreItemView extends HotelDetailTextRowItemView<HotelDetailMotherRoomMoreItem> {

    public HotelDetailMotherRoomMoreItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(final HotelDetailMotherRoomMoreItem item) {
        // roomProducts must be non-null; with 3 hidden rooms the text reads "查看其他3个房型".
        setTexts("查看其他" + item.roomProducts.size() + "个房型", null, null);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.detailImp != null) {
                    item.detailImp.onMotherRoomMoreClick(item);
                }
            }
        });
    }
}
