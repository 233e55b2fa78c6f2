package com.velralio.myelong.activity;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 常用信息: The member's common travellers and addresses.
 */
public class MyElongGeneralInfoActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("常用信息");
    }
}
