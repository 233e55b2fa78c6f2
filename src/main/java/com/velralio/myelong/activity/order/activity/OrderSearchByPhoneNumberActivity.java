/*
 * Shows the order-search page as a titled simple page; the layout and the title are all it
 * supplies.
 */
package com.velralio.myelong.activity.order.activity;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 查询订单: Finding orders by phone number.
 */
public class OrderSearchByPhoneNumberActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("查询订单");
    }
}
