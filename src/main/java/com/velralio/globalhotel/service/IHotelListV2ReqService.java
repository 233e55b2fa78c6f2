package com.velralio.globalhotel.service;

/**
 * 国际酒店列表请求服务，随推荐位置条目（HotelListRecommendLocationItem）交给条目视图
 */
public class IHotelListV2ReqService {
}
