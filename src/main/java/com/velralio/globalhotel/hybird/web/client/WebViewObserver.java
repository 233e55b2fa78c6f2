package com.velralio.globalhotel.hybird.web.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 给WebViewClientImpl使用的一些监听
 * 
 */
public interface WebViewObserver {

    /**
     * 监听正在输入的url、是否打开新页面
     * 
     * @param webView
     * @param url
     * @return
     */
	public boolean shouldOverrideUrl(WebView webView, final String url);

    /**
     * url开始加载
     * 
     * @param view
     * @param url
     * @param favicon
     */
	public void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * url结束加载
     * 
     * @param view
     * @param url
     */
	public void onPageFinished(WebView view, String url);

    /**
     * 加载失败
     * 
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl);

}
