package com.velralio.android.auth.activity;

public class MyElongChangePassword {
}
