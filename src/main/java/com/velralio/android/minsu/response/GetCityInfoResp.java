package com.velralio.android.minsu.response;

public class GetCityInfoResp {
    public String CityId;
    public String CityName;
}
