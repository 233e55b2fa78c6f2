/*
 * Request option carrying only the member card number the filters are fetched for.
 */
package com.velralio.myelong.activity.preference.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取住宿偏好筛选项的请求
 */
public class HotelFilterPreferenceGetReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    public String cardNo;
}
