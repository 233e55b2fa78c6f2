package com.velralio.myelong.activity.withdraw;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 提现方式: Choosing how to withdraw.
 */
public class WithdrawTypeSelectedActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("提现方式");
    }
}
