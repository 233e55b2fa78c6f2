/*
 * Plain data holder; both type fields start at -1 until something sets them.
 */
package com.dp.android.elong.crash.utils;

/**
 * 当前网络：类型、移动网络子类型、是否 WAP 接入点及其代理。
 */
public class NetworkEntity {
    public int networkType = -1;
    public int networkSubType = -1;
    public boolean isWap;
    public String wapProxyServer;
}
