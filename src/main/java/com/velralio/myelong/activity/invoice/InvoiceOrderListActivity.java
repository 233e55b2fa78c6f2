package com.velralio.myelong.activity.invoice;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 可开发票订单: Orders an invoice can be issued for.
 */
public class InvoiceOrderListActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("可开发票订单");
    }
}
