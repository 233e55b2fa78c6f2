package com.dp.android.webapp.utils.handler;

/**
 * 向 WebappCallBackHandler 登记、随页面销毁的处理者。
 */
public interface IDestroyHandler {
}
