package com.velralio.globalhotel.service;

/**
 * 国际酒店列表的数据服务，随列表条目（HotelListItem）交给条目视图
 */
public class IHotelListDataService {
}
