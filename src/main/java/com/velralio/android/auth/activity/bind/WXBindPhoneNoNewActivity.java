package com.velralio.android.auth.activity.bind;

import com.velralio.android.auth.activity.LoginRegisterDynamicActivity;

/**
 * 微信登录未绑定手机号时绑定手机: 手机号加短信验证码登录 (或注册), 成功后返回 RESULT_OK
 */
public class WXBindPhoneNoNewActivity extends LoginRegisterDynamicActivity {
}
