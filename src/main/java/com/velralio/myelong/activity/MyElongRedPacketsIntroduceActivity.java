package com.velralio.myelong.activity;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 红包说明: How red packets work.
 */
public class MyElongRedPacketsIntroduceActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("红包说明");
    }
}
