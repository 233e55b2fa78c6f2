package com.velralio.android.auth.activity;

public class LoginRegisterDynamicActivity {
    public String checkCodeHint;
    public String checkCodeLayout;
    public String checkCodeLine;
    public String checkCodeView;
    public String getVerifyCodeBtn;
    public String isApproveClausesCheckBox;
    public String isSendMsgCheckBox;
    public String ivBack;
    public String mCheckCode;
    public String mPassword;
    public String mPhone;
    public String mRegisterView;
    public String mVerifyCode;
    public String phoneLine;
    public String progress;
    public String pwdLine;
    public String sendMsgHintTv;
    public String showPwdCheckedView;
    public String smsCodeLine;
    public String tipsTv;
    public String titleTv;
    // AUTO TODO method onViewClick(android.view.View)
}
