package com.velralio.android.auth.activity;

public class LoginABTestOldActivity {
    public String backBtn;
    public String forgetPwdTv;
    public String loginSwitchTv;
    public String loginTips;
    public String miLoginTv;
    public String registerBtn;
    public String switchContainerLayout;
    public String viewPager;
    public String vupBookTv;
    public String wechatLoginTv;
    // AUTO TODO method onViewClick(android.view.View)
}
