/*
 * Binds a room type row. The name and average price come from the room's base info, and the action
 * text shows the fold state. Tapping the row toggles the offers and tapping the title opens the
 * room details, both through the item's detailImp.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.view.View;

import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailMotherRoomItem;

/**
 * 房型行：房型名和最低价；点行展开或收起报价，点“详情”看房型介绍。
 */
public class HotelDetailMotherRoomItemView extends HotelDetailTextRowItemView<HotelDetailMotherRoomItem> {

    public HotelDetailMotherRoomItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(final HotelDetailMotherRoomItem item) {
        String name = item.roomProduct.roomBaseInfo.roomName;
        // toPlainString avoids scientific notation. With tax-inclusive display and 2 nights, 1200
        // shows "¥1200起(2晚总价)", otherwise "¥1200起"; a null average price shows no price.
        String price = item.roomProduct.roomBaseInfo.averagePrice == null ? null
                : "¥" + item.roomProduct.roomBaseInfo.averagePrice.toPlainString() + (item.isShowPriceContainTax ? "起(" + item.night + "晚总价)" : "起");
        // When isFolder is true the offers are collapsed, so the action offers to expand them.
        setTexts(name, price, item.isFolder ? "展开" : "收起");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.detailImp != null) {
                    item.detailImp.onMotherRoomClick(item);
                }
            }
        });
        // The title has its own listener, so tapping it opens room details instead of toggling the
        // offers.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.detailImp != null) {
                    item.detailImp.onMotherRoomDetailClick(item);
                }
            }
        });
    }
}
