package com.velralio.myelong.activity;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 红包详情: Details of a red packet.
 */
public class MyElongHongBaoDetailActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("红包详情");
    }
}
