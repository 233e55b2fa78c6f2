package com.velralio.android.auth.activity.bind;

public class LinkedAccountManagementActivity {
    public String descriptionLayout;
    public String tcBindBtn;
    public String wxBindBtn;
    // AUTO TODO method onViewClick(android.view.View)
}
