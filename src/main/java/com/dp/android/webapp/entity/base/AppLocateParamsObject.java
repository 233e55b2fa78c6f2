package com.dp.android.webapp.entity.base;

/**
 * app_locate 的参数。
 */
public class AppLocateParamsObject extends BaseParamsObject {
}
