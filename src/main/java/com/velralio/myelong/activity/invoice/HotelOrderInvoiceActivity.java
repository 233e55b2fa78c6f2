package com.velralio.myelong.activity.invoice;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 酒店发票: Invoice of a hotel order.
 */
public class HotelOrderInvoiceActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("酒店发票");
    }
}
