/*
 * Carries a card number, region id and Chinese region name, an integer price and a hotel id as
 * public fields, with no logic.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 收藏酒店请求类
 */
public class CollectedHotelReq extends RequestOption{
	
	private static final long serialVersionUID = 1L;
	
    public String CardNo; // 卡号
    public int regionId;
    public String regionNameCn;
    public int price;
    public int hotelId;
}
