package com.velralio.android.auth.activity;

/**
 * 登录页 (微信绑定实验的 B 组): 与原登录页相同
 */
public class LoginABTestNewActivity extends LoginABTestOldActivity {
}
