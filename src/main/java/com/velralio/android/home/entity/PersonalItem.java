package com.velralio.android.home.entity;

public class PersonalItem {
    private int purpose;
    private String value;

    public int getPurpose() {
        return purpose;
    }

    public String getValue() {
        return value;
    }
}
