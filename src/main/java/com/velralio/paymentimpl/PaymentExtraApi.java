/*
 * Lists the extra server calls used by the payment counters as IHusky values. Each constant
 * carries a service name, a base server URL, a request type and a queue level. processTask in
 * HotelPaymentCounterImpl switches on these constants to route replies.
 */
package com.velralio.paymentimpl;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum PaymentExtraApi implements IHusky {

	/**
	 * The groupon call uses the groupon server; the three others use the hotel server.
	 */
	groupon_getBefundToken("getBefundToken", AppConstants.GROUPON_SERVER_URL,
			ReqType.JAVA_GET), 
	hotel_getPayToken("getPayToken",AppConstants.HOTEL_SERVER_URL, ReqType.JAVA_GET),
	hotel_hotelOrderConfirmInfo("hotelOrderConfirmInfo",
			AppConstants.HOTEL_SERVER_URL, ReqType.JAVA_GET), 
			
	hotel_CreateGlobalFlightOrder("CreateGlobalFlightOrder",
			AppConstants.HOTEL_SERVER_URL, ReqType.JAVA_GET)

	;

	/**
	 * Constants built with three arguments all get queue level 2.
	 */
	private PaymentExtraApi(String name, String url, ReqType type) {
		this(name, url, type, 2);
	}

	private PaymentExtraApi(String name, String url, ReqType type, int queneLev) {
		setName(name);
		setUrl(url);
		setType(type);
		setQueneLev(queneLev);
	}

	public static ChangeQuickRedirect changeQuickRedirect;
	private String name;
	private String url;
	private ReqType type;
	private int queneLev;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * The setters are public, so a changed URL holds for every later use of that constant in the
	 * process.
	 */
	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	public void setType(ReqType type) {
		this.type = type;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}

	public void setQueneLev(int queneLev) {
		this.queneLev = queneLev;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32945, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Example: hotel_getPayToken prints getPayToken, the hotel URL, JAVA_GET and queneLev:2,
		// separated by spaces.
		return name + " " + url+ " " + type + " queneLev:" + getQueneLev();
	}

}
