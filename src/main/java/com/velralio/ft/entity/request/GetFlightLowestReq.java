/*
 * Lowest-fare query request with several overlapping names for cities and dates, such as
 * departCity and departureCity, so setting one field does not fill the other.
 */
package com.velralio.ft.entity.request;

import com.velralio.ft.base.request.BaseFlightRequest;

public class GetFlightLowestReq extends BaseFlightRequest {
	public String arrDate;
	public String arriveCity;
	public String beginDate;
	public String depDate;
	/** 查询出发所在的城市 */
	public String departCity;
	public String startDate;
	public String endDate;
	public int goOrBack;
	public String flightDate;
	public String arrivalCity;
	/** 出发城市 */
	public String departureCity;
	public String issueCityName;
	public String tripType;
}
