package com.dp.android.webapp.utils.handler;

/**
 * 向 WebappCallBackHandler 登记的页面视图处理者。
 */
public interface IH5ViewHandler {
}
