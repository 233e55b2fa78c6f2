package com.velralio.android.minsu.response;

public class GetCityListResp {
    public String AllCityList;
    public String HotCityList;
}
