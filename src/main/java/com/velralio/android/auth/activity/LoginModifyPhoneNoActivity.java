package com.velralio.android.auth.activity;

public class LoginModifyPhoneNoActivity {
    // AUTO TODO method onViewClick(android.view.View)
}
