/*
 * Maps each request in this module to a path and a request type for the network layer, which
 * reaches it through the IHusky interface. The four-argument constructor does the work, and the
 * other two constructors pass it a queue level of 2. getUrl prepends the server base URL from
 * CommonConstants each time it is called.
 */
package com.velralio.android.minsu.config;

import com.velralio.common.config.CommonConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum MinSuApi implements IHusky {

	getCityList("house/getCityList", ReqType.JAVA_GET), //城市列表
	getCityInfo("poi/getCityInfo", ReqType.JAVA_GET), //得到城市信息
	destinationSuggest("suggest/destinationSuggest", ReqType.JAVA_GET), //目的地联想接口
	
	/**
	 * Passes its own path prefix "hotel/", so getUrl returns the server URL plus "hotel/", and the
	 * name keeps only "getStatutoryHoliday".
	 */
	GetStatutoryHoliday("getStatutoryHoliday", "hotel/", ReqType.JAVA_GET),
	
	houseSuggestV("suggest/houseSuggestV",ReqType.JAVA_GET),
	houseSuggestNew("suggest/houseSuggestNew",ReqType.JAVA_GET),
	searchSuggest("suggest/searchSuggest",ReqType.JAVA_GET),

	getAllCityList("house/getCityListAll", ReqType.JAVA_GET),

	;

	private String name;
	private String url;
	private ReqType type;
	private int queueLev;

	MinSuApi(String name, String url, ReqType type) {
		this(name, url, type, 2);
	}

	/**
	 * Puts the whole path into name and takes the prefix from MinSuConstant.housePath. For
	 * getCityList, name is "house/getCityList", url is "house/", and getUrl returns the server URL
	 * plus "house/".
	 */
	MinSuApi(String name, ReqType type) {
		this(name, MinSuConstant.housePath, type, 2);
	}

	MinSuApi(String name, String url, ReqType type, int queneLev) {
		this.name = name;
		this.url = url;
		this.type = type;
		this.queueLev = queneLev;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getUrl() {
		return CommonConstants.Server.getApiServerUrl() + this.url;
	}

	@Override
	public void setUrl(String mUrl) {
		this.url = mUrl;
	}

	@Override
	public ReqType getType() {
		return this.type;
	}

	@Override
	public int getQueneLev() {
		return this.queueLev;
	}

}
