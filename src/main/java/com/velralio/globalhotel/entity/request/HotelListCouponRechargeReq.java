/*
 * Holds only a card number and a String region id; there are no methods.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/***
 * HotelListCouponRecharge 酒店列表页优惠券和充值彩蛋请求
 */
public class HotelListCouponRechargeReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public String cardNo;
	public String regionId;
}
