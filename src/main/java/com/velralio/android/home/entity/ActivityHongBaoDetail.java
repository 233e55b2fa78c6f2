package com.velralio.android.home.entity;

public class ActivityHongBaoDetail {
    private String faceValue;
    private int rechargeType;
    private String rechargeTypeName;

    public String getFaceValue() {
        return faceValue;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public String getRechargeTypeName() {
        return rechargeTypeName;
    }
}
