package com.dp.android.webapp.utils.handler;

/**
 * H5 调用原生的全局接收者（WebappCache.ih5CallNative）。
 */
public interface IH5CallNative {
}
