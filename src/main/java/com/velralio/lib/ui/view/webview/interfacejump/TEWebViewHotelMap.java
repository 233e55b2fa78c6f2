package com.velralio.lib.ui.view.webview.interfacejump;

import com.velralio.lib.ui.view.webview.TEJsCallback;

/**************************************************************************************************
 *    @title <功能>接口与实现类功能匹配TEWebViewHotelMap</功能>
 *    @description <描述>定制WebView接口,在此处添加用户自定义的js接口名称..</描述> 
 **************************************************************************************************/
public interface TEWebViewHotelMap {

	/**
	 *  显示酒店列表页地图.
	 */
	void showHotelMap(final TEJsCallback callback, String data);

}
