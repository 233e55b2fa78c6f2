package com.velralio.android.minsu.response;

public class SearchCityResp {
    public String RegionResponseData;
    // AUTO TODO class SearchCityRespItem
}
