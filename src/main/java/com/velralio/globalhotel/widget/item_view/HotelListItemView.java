/*
 * Binds one hotel in the list. bindData looks up the hotel through the item's data service by
 * position, builds the star, district and distance line, chooses the price text from the refresh
 * status and lowest price, and routes taps to the item's listener. The nested interfaces declare
 * callbacks for item clicks, the end of the price animation and recommended filters.
 */
package com.velralio.globalhotel.widget.item_view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velralio.globalhotel.entity.item.HotelListItem;
import com.velralio.globalhotel.entity.response.IHotelListV2Result;
import com.velralio.globalhotel.widget.item_view.hotel_detail2.HotelDetailTextRowItemView;

/**
 * 国际酒店列表的酒店条目视图：酒店名，星级、区域与距离，最低价（价格还在刷新时显示“查价中”）；
 * 条目数据（HotelListItem）带着这里的回调
 */
public class HotelListItemView extends HotelDetailTextRowItemView<HotelListItem> {

    public HotelListItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(final HotelListItem item) {
        // The hotel comes from item._iHotelListDataService at item.position, so both must be set
        // before binding.
        IHotelListV2Result.IHotelInfo4List hotel = item._iHotelListDataService.getHotelInfo(item.position);
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(hotel.hotelStar)) {
            desc.append(hotel.hotelStar).append("星  ");
        }
        if (hotel.district != null) {
            desc.append(hotel.district);
        }
        if (!TextUtils.isEmpty(hotel.distance)) {
            desc.append("  ").append(hotel.distance);
        }
        String price = null;
        // Refresh status 1 overrides any price. Otherwise a lowest price of 0 or less shows no
        // price, and 580 shows "¥580起".
        if (item.refreshStatus == 1) {
            price = "查价中";
        } else if (hotel.hotelLowestPrice > 0) {
            price = "¥" + hotel.hotelLowestPrice + "起";
        }
        setTexts(hotel.hotelNameCn, desc.toString(), price);
        // A new listener is set on each bind, so a reused view acts on its current item.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.listener != null) {
                    item.listener.onHotelListItemClick(item);
                }
            }
        });
    }

    /** 点击酒店条目 */
    public interface OnHotelListItemClickListener {
        void onHotelListItemClick(HotelListItem item);
    }

    /** 价格涨跌动画结束 */
    public interface OnHotelListItemPriceUpOrDownEndListener {
    }

    /** 点击条目里的推荐筛选 */
    public interface OnItemRecommendFilterClickListenter {
    }
}
