/*
 * A list item of type 22 for one hotel row. It bundles the row's position, a first-page flag, a
 * browsing-history flag, the refresh status, three listener hooks whose types are declared in
 * HotelListItemView, a hotel-list data service, a region id and a flag for the first recommend
 * filter. All fields are public and carry no logic.
 */
package com.velralio.globalhotel.entity.item;

import com.velralio.globalhotel.entity.item.base.BaseItem;
import com.velralio.globalhotel.service.IHotelListDataService;
import com.velralio.globalhotel.widget.item_view.HotelListItemView;
import com.meituan.robust.ChangeQuickRedirect;

public class HotelListItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemType() {
        return 22;
    }

    /**
     * 位置
     */
    public int position;

    /**
     * 是否是第一页
     */
    public boolean isFirstPage;

    /**
     * 是否显示浏览记录specialView
     */
    public boolean isShowBrowsingHistoryEffect;

    /**
     * 刷新状态
     */
    public int refreshStatus;

    /**
     * 实现点击事件
     */
    public HotelListItemView.OnHotelListItemClickListener listener;

    /**
     * A second hook, separate from listener, for when a price up or down change ends.
     */
    public HotelListItemView.OnHotelListItemPriceUpOrDownEndListener priceEndlistener;

    public HotelListItemView.OnItemRecommendFilterClickListenter onItemRecommendFilterClickListenter;

    /**
     * A service reference travels with the row, so the view that binds it can reach list data
     * without looking it up elsewhere.
     */
    public IHotelListDataService _iHotelListDataService;

    public int regionId;

    public boolean isShowFirstRecommendFilter ;
}
