/*
 * Row shown when rooms fail to load. It inflates its own layout, finds the retry view in
 * initViews, and on each bind sends taps on that view to the item's listener.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.view.View;

import com.velralio.android.globalhotel.R;
import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailNetErrorRefreshItem;
import com.velralio.globalhotel.widget.item_view.base.BaseItemView;

/**
 * 房型加载失败的行，点击重试。
 */
public class HotelDetailNetErrorRefreshItemView extends BaseItemView<HotelDetailNetErrorRefreshItem> {

    private View refreshView;

    public HotelDetailNetErrorRefreshItemView(Context context) {
        super(context);
    }

    @Override
    public int getResLayout() {
        return R.layout.gh_hotel_detail_net_error_refresh_item;
    }

    @Override
    public void initViews() {
        // Runs from the BaseItemView constructor after inflation, so the view already exists here.
        refreshView = findViewById(R.id.gh_net_error_refresh);
    }

    @Override
    public void bindData(final HotelDetailNetErrorRefreshItem item) {
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.listener != null) {
                    // Passes the tapped retry view, not the whole row.
                    item.listener.onRefreshClick(v);
                }
            }
        });
    }

    /**
     * Receives retry taps when set as the item's listener.
     */
    public interface OnRefreshClickListener {
        void onRefreshClick(View v);
    }
}
