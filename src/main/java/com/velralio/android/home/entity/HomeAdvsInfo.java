package com.velralio.android.home.entity;

public class HomeAdvsInfo {
    private String count;

    public String getCount() {
        return count;
    }
    // AUTO TODO method getSavedHomeAdvsInfo(android.app.Activity,java.lang.String)
}
