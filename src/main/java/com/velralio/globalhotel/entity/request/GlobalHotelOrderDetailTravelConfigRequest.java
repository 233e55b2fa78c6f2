/*
 * Holds a card number, order id, stay dates and region id, all as Strings, including regionId,
 * which other requests keep as an int.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GlobalHotelOrderDetailTravelConfigRequest extends RequestOption {

	public String cardNo;
	public String orderId;
	public String checkInDate;
	public String checkOutDate;
	public String regionId;
}
