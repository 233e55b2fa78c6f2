/*
 * Supplies the per-session values sent with requests, such as the token, device and trace ids,
 * coordinates, and source and channel strings. Each implementation decides where the values come
 * from.
 */
package com.velralio.framework.netmid.process;

/**
 * 会话信息提供者：请求头里的会话、设备、渠道、定位等信息
 */
public interface ISessionClient {

    String getSessionToken();

    String getDeviceId();

    String getUserTraceId();

    String getGuid();

    double getLongitude();

    double getLatitude();

    String getOuterFrom();

    String getInnerFrom();

    String getChannel();

    String getChannelId();

    String getMvtConfig();

    String getCoorsys();

    String getPositioning();

    String getDimension();

    String getSessionKey();
}
