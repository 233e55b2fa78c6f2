/*
 * Common parent type for flight requests, adding only a fixed serialVersionUID.
 */
package com.velralio.ft.base.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 机票接口请求的基类。
 */
public class BaseFlightRequest extends RequestOption {
    private static final long serialVersionUID = 1L;
}
