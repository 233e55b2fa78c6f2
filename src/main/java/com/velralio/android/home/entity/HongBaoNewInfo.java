package com.velralio.android.home.entity;

public class HongBaoNewInfo {
    public String busLineType;
    public String count;
    public String couponCenterUrl;
    public String hongbaoletters;
}
