package com.velralio.myelong.activity;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 我的点评: Hotels the member has commented.
 */
public class MyElongHotelCommentedListActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("我的点评");
    }
}
