/*
 * Request with no fields of its own beyond those of BaseFlightRequest.
 */
package com.velralio.ft.entity.request;

import com.velralio.ft.base.request.BaseFlightRequest;

public class RestAndWorkReq extends BaseFlightRequest {
}
