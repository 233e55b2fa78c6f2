package com.velralio.android.home.activity;

public class LiteHomeFragment {
    public String topAdvsLayout;
}
