package com.dp.android.hybridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 原生处理完 H5 请求后的应答回调。
 */
public interface ElongCallBackFunction extends CallBackFunction {
}
