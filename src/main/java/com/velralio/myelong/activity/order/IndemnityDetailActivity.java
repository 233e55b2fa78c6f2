package com.velralio.myelong.activity.order;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 理赔详情: Details of an indemnity.
 */
public class IndemnityDetailActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("理赔详情");
    }
}
