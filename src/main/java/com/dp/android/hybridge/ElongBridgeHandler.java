package com.dp.android.hybridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;

/**
 * H5 调用原生的处理者，按名字注册到 WebViewJSBridge。
 */
public interface ElongBridgeHandler extends BridgeHandler {
}
