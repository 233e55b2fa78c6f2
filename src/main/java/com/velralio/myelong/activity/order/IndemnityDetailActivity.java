package com.velralio.myelong.activity.order;

import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 理赔详情: One indemnity application, the order and application numbers the record list hands
 * over (orderNo, indemnityId).
 */
public class IndemnityDetailActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_indemnity_detail;
    }

    @Override
    public void initViews() {
        setTitleText("理赔详情");
        ((TextView) findViewById(R.id.uc_indemnity_order_no)).setText(getString(R.string.uc_indemnity_order_no,
                extras.getString("orderNo")));
        ((TextView) findViewById(R.id.uc_indemnity_id)).setText(getString(R.string.uc_indemnity_id,
                extras.getString("indemnityId")));
    }
}
