package com.velralio.android.home.entity;

public class PersonalItem {
    private String purpose;
    private String value;

    public String getPurpose() {
        return purpose;
    }

    public String getValue() {
        return value;
    }
}
