/*
 * Request option holding only a trade number, business type and order id through plain getters and
 * setters; nothing is checked, so unset fields stay null.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class PaySmsValidCodeRequest extends RequestOption {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	private String trade_no;
	private String business_type;
	private String order_id;
	

}
