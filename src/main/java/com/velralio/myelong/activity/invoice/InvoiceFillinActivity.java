package com.velralio.myelong.activity.invoice;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 填写发票: Filling in an invoice.
 */
public class InvoiceFillinActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("填写发票");
    }
}
