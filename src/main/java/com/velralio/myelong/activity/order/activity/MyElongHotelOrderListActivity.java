/*
 * Shows the hotel-orders page as a titled simple page; the layout and the title are all it
 * supplies.
 */
package com.velralio.myelong.activity.order.activity;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 酒店订单: The member's hotel orders.
 */
public class MyElongHotelOrderListActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("酒店订单");
    }
}
