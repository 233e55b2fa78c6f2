package com.velralio.lib.ui.view.webview.interfacejump;

/**************************************************************************************************
 *    @title <功能>接口与实现类功能匹配TEWebViewControlNativeBar</功能>
 *    @description <描述>定制WebView接口,在此处添加用户自定义的js接口名称..</描述>
 **************************************************************************************************/
public interface TEWebViewControlNativeBar {

	/**
	 *  显示Navigationbar.
	 */
	void showNativeBar();
	/**
	 *  隐藏Navigationbar.
	 */
	void hideNativeBar();
	
}
