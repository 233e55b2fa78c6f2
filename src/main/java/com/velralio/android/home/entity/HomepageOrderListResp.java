package com.velralio.android.home.entity;

public class HomepageOrderListResp {
    public String VaildOrderList;
}
