/*
 * Binds the header row. The title is hotel_name, or hotelNameCn if that is empty. The description
 * joins the star level, Chinese address and comment score, and the action text shows the picture
 * count. Tapping the action opens pictures from index 0, and tapping elsewhere on the row opens
 * the map, both through the item's detail callback.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * 详情页头部：酒店名、星级、地址、点评分；点图片数看相册，点行看地图。
 */
public class HotelDetailHeadItemView extends HotelDetailTextRowItemView<HotelDetailHeadItem> {

    public HotelDetailHeadItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(final HotelDetailHeadItem item) {
        String name = !TextUtils.isEmpty(item.hotel_name) ? item.hotel_name : item.hotelNameCn;
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(item.startLevel)) {
            desc.append(item.startLevel).append("星  ");
        }
        if (item.hotelAddressCn != null) {
            desc.append(item.hotelAddressCn);
        }
        if (item.mIHotelCommentSimple != null && !TextUtils.isEmpty(item.mIHotelCommentSimple.commentScore)) {
            // For example, star level 4 and score 4.6 give "4星  " + address + "  4.6分".
            desc.append("  ").append(item.mIHotelCommentSimple.commentScore).append("分");
        }
        // With no pictures the action text is null.
        setTexts(name, desc.toString(), item.hotelPicNum > 0 ? item.hotelPicNum + "张图片" : null);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.mIGlobalHotelRestructDetail != null) {
                    item.mIGlobalHotelRestructDetail.onPictureClick(0);
                }
            }
        });
        // The action view has its own listener, so its taps do not reach this one.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.mIGlobalHotelRestructDetail != null) {
                    item.mIGlobalHotelRestructDetail.onMapClick();
                }
            }
        });
    }
}
