/*
 * Serializable holder of three string identifiers passed along when the detail page opens.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;

/**
 * 打开详情页时带的活动与供应商信息（如扫码进入时的 elongPid、providerId）。
 */
public class Activity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String elongPid;
    public String providerId;
    public String sourceProviderId;
}
