package com.velralio.android.minsu.response;

public class GetSkipGlobalHotelCityListResp {
    private String skipGlobalHotelCityList;

    public String getSkipGlobalHotelCityList() {
        return skipGlobalHotelCityList;
    }
}
