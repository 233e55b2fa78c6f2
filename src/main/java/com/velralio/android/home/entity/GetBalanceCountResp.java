package com.velralio.android.home.entity;

public class GetBalanceCountResp {
    public String IsError;
    public String hongbaoInfos;
}
