package com.velralio.android.auth.activity;

public class LoginABTestNewActivity {
}
