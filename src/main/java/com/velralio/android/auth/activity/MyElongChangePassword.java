package com.velralio.android.auth.activity;

/**
 * 修改密码 (路由 /EditPasswordActivity): 与找回密码相同, 验证手机后设置新密码
 */
public class MyElongChangePassword extends LoginForgetPasswordNewActivity {
}
