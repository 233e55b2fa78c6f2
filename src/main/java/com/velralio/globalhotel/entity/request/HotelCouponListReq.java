/*
 * Sends a card number, a String region id and an int areaType as public fields, with no logic.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 类描述：获取优惠券信息接口
 */
public class HotelCouponListReq extends RequestOption{
	private static final long serialVersionUID = 1L;

	public String cardNo;
	public String regionId;
	public int areaType;
}
