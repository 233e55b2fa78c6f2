package com.velralio.myelong.activity;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 设置支付密码: Setting the cash account password.
 */
public class MyElongCashSetPwdActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("设置支付密码");
    }
}
