/*
 * City-list request adding a type and a boxed Version, which may be null.
 */
package com.velralio.ft.entity.request;

import com.velralio.ft.base.request.BaseFlightRequest;

public class CityListReq extends BaseFlightRequest {
	/** 国内或国际 */
	public int Type;
	/** 按版本号更新 */
	public Long Version;
}
