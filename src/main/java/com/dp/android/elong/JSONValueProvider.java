package com.dp.android.elong;

/**
 * 标记接口：实现者（各基类页面）向 JSON 请求提供取值。
 */
public interface JSONValueProvider {
}
