/*
 * Carries identifiers for an order-detail lookup. CardNo is a long here, while the other requests
 * hold the card number as a String.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GlobalHotelOrderDetailRequest extends RequestOption {
	public long CardNo;
	public String AccessToken;
	public String Pwd;
	public String orderId;
	public String gorderId;
	public int OrderFrom;
	public String TOrderId;
	public String orderFlag;
	public String memberShip;// 会籍卡卡号
}
