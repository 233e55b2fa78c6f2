package com.velralio.android.home.entity;

public class ActivityHongBaoDetail {
    private String faceValue;
    private String rechargeType;
    private String rechargeTypeName;

    public String getFaceValue() {
        return faceValue;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getRechargeTypeName() {
        return rechargeTypeName;
    }
}
