package com.velralio.lib.ui.view.webview.interfacejump;

import com.velralio.lib.ui.view.webview.TEJsCallback;

/**************************************************************************************************
 *    @title <功能>接口与实现类功能匹配TEWebViewLogin</功能>
 *    @description <描述>定制WebView接口,在此处添加用户自定义的js接口名称..</描述>
 **************************************************************************************************/
public interface TEWebViewLogin {

	/**
	 *  在处理登陆方法中，可以调用注册和登陆接口，
	 */
	void login(final TEJsCallback callback);

}
