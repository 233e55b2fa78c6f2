/*
 * Adds only refresh, a public way to redraw the inherited ItemViewAdapter rows after their data
 * changes.
 */
package com.velralio.globalhotel.adapter;

import com.velralio.globalhotel.adapter.item_adapter.ItemViewAdapter;

/**
 * 详情页“周边酒店”横滑列表的 adapter。
 */
public class HotelDetailAroundHotelItemViewAdapter extends ItemViewAdapter {

    /** 列表数据(如异步刷新的价格)变了，重新显示 */
    public void refresh() {
        notifyDataSetChanged();
    }
}
