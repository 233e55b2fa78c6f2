package com.dp.android.webapp.utils;

import com.dp.android.hybridge.WebViewJSBridge;

/**
 * 页面对 WebView 的初始化与 JS 接口注册。
 */
public interface IWebviewDelegate {
    void initWebview(WebViewJSBridge webView);

    void addJavascriptInterface();
}
