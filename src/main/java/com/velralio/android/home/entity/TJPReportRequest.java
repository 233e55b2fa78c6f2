package com.velralio.android.home.entity;

/**
 * Adds only the pt field to what BaseFlightRequest holds.
 */
public class TJPReportRequest extends BaseFlightRequest{

	public String pt;

}
