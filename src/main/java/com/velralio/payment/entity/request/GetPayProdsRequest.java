/*
 * Public-field request for payment products, covering channel, business type, card, token,
 * language, product, order, amount, trade token and proxy id. It extends RequestOption, and its
 * toString prints every instance field.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class GetPayProdsRequest extends RequestOption {
	public static ChangeQuickRedirect changeQuickRedirect;

	public int channelType;// V

	public int bizType;// V

	/**
	 * Typed long, so the card number is stored as a number, and leading zeros are not kept.
	 */
	public long cardNo;// N

	public String accessToken;// Y

	public int language;// V

	public int productId;// N

	public String orderId;// S

	/**订单金额**/
	public double orderAmount;

	/**t：V支付调用，会返回给客户端，集中化签发的。**/
	public String tradeToken;

	public String proxyId;

	/**
	 * String fields are wrapped in single quotes and numbers are not. A null accessToken therefore
	 * prints as accessToken='null'.
	 */
	@Override
	public String toString() {
		return "GetPayProdsRequest{" +
				"channelType=" + channelType +
				", bizType=" + bizType +
				", cardNo=" + cardNo +
				", accessToken='" + accessToken + '\'' +
				", language=" + language +
				", productId=" + productId +
				", orderId='" + orderId + '\'' +
				", orderAmount=" + orderAmount +
				", tradeToken='" + tradeToken + '\'' +
				", proxyId='" + proxyId + '\'' +
				'}';
	}
}
