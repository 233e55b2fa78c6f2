package com.velralio.android.tracelessdot;

public enum SaviorTokenType {
    GETUI, HUAWEI, XINGE;
    private String value;

    public String getValue() {
        return value;
    }
}
