/*
 * Extends BaseFlightRequest with one public string field, pt.
 */
package com.velralio.android.home.entity;

import com.velralio.ft.base.request.BaseFlightRequest;

public class TJPReportRequest extends BaseFlightRequest{

	public String pt;

}
