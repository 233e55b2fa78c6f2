package com.velralio.android.minsu.response;

import com.velralio.android.minsu.entity.CityItem;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.List;

/**
 * 民宿全部城市 (含热门城市)
 */
public class GetAllCityListResp extends BaseResponse {
}
