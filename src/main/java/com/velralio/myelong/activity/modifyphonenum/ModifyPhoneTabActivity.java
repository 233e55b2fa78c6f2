package com.velralio.myelong.activity.modifyphonenum;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 修改手机号: the first step of changing the bound phone number, or contacting customer service.
 * Both buttons are bound to onViewClick by the view binding.
 */
public class ModifyPhoneTabActivity extends PluginBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_modify_phone_tab;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.uc_modify_phone);
    }
}
