/*
 * City search request by keyword; plat keeps its default unless a caller changes it.
 */
package com.velralio.ft.entity.request;

import com.velralio.ft.base.request.BaseFlightRequest;

public class CitySearchReq extends BaseFlightRequest {
	public String keyword;
	/** 1:飞机 */
	public String plat = "1";
}
