package com.velralio.android.home.entity.resp;

public class BusLineSubNavInfo {
    public String busLineType;
    public String subNavInfos;
}
