package com.dp.android.hybridge;

/**
 * 原生侧向 H5 能力发起请求的接口（实现见 ElongAppJSInterfaceImpl）。
 */
public interface ElongAppJSInterface {
}
