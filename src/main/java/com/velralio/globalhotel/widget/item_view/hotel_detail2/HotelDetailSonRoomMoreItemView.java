/*
 * Shows a row that gives how many offers of a room are still hidden and, when tapped, asks
 * item.detailImp to unfold the parent room's offers.
 */
package com.velralio.globalhotel.widget.item_view.hotel_detail2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.globalhotel.entity.item.hoteldetail.HotelDetailSonRoomMoreItem;
import com.velralio.globalhotel.widget.item_view.base.BaseItemView;

public class HotelDetailSonRoomMoreItemView extends BaseItemView<HotelDetailSonRoomMoreItem> {

    Context context;

    TextView textView;

    View clickableView;

    public HotelDetailSonRoomMoreItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getResLayout() {
        return R.layout.gh_global_hotel_restruct_details_room_dimension_s_more_item;
    }

    @Override
    public void initViews() {
        clickableView = findViewById(R.id.click_able);
        textView = (TextView) findViewById(R.id.text);
    }

    @Override
    public void bindData(final HotelDetailSonRoomMoreItem item) {
        // The first three offers are already shown
        textView.setText("查看剩余" + (item.mother.ihotelProductList.size() - 3) + "个报价");
        OnClickListener l = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing when no detailImp is set; otherwise the parent room is
                // passed so its full offer list can be shown.
                if (item.detailImp != null) {
                    item.detailImp.onRoomProductUnfold(item.mother);
                }
            }
        };
        clickableView.setOnClickListener(l instanceof View.OnClickListener ? new OnClickListenerAgent(l) : l);
    }
}
