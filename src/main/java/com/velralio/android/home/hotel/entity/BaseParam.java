package com.velralio.android.home.hotel.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 酒店请求参数的基类
 */
public class BaseParam extends RequestOption {
}
