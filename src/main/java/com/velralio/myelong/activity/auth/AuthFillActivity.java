package com.velralio.myelong.activity.auth;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 实名认证: Filling in the real-name authentication.
 */
public class AuthFillActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("实名认证");
    }
}
