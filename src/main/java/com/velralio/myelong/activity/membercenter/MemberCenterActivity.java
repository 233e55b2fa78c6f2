package com.velralio.myelong.activity.membercenter;

import com.velralio.android.myelong.R;
import com.velralio.myelong.base.PluginBaseActivity;

/**
 * 会员中心: The member center.
 */
public class MemberCenterActivity extends PluginBaseActivity {
    /** Grade names of the member levels 1 to 4. */
    public static final String[] GRADE_NAMES = {"普卡", "银卡", "金卡", "白金卡"};

    @Override
    public int getLayoutId() {
        return R.layout.uc_activity_simple_page;
    }

    @Override
    public void initViews() {
        setTitleText("会员中心");
    }
}
