package com.velralio.lib.ui.view.webview.interfacejump;

/**************************************************************************************************
 *    @title <功能>接口与实现类功能匹配TEWebViewAll</功能>
 *    @description <描述>定制WebView接口,在此处添加用户自定义的js接口名称..</描述>
 **************************************************************************************************/
public interface TEWebViewAll extends TEWebViewControlNativeBar,TEWebViewHotelMap,TEWebViewLogin{

}
