package com.velralio.android.minsu.response;

public class GetAllCityListResp {
}
