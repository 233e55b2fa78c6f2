package com.velralio.android.home.utils;

public class HomeConUtils {
    // AUTO TODO method buildUrl(java.lang.String)
    // AUTO TODO method createDateFormat(java.lang.String)
    // AUTO TODO method dip2px(android.app.Activity,int)
    // AUTO TODO method dip2px(android.content.Context,float)
    // AUTO TODO method formatCityName(java.lang.String)
    // AUTO TODO method formatUrl(java.lang.String)
    // AUTO TODO method getDateFormat(java.lang.String)
    // AUTO TODO method getScreenWidth(android.app.Activity)
    // AUTO TODO method gotoUrl(android.app.Activity,java.lang.String,java.lang.String,boolean)
    // AUTO TODO method isEmpty(com.velralio.android.home.ui.BannerUiFrameLayout.WeakHandler)
    // AUTO TODO method isEmpty(java.lang.Object)
    // AUTO TODO method isEmpty(java.lang.String)
    // AUTO TODO method isEmpty(java.util.List<com.velralio.android.home.entity.HomepageOrderListDetailResp>)
    // AUTO TODO method isEmpty(java.util.List<com.velralio.android.home.hotel.entity.HomeOrderFastInfo>)
    // AUTO TODO method isEmptyList(java.util.List<com.velralio.android.home.entity.resp.BusLineSubNavInfo>)
    // AUTO TODO method isEmptyList(java.util.List<com.velralio.android.home.entity.search.SubNavInfo>)
    // AUTO TODO method isListEmpty(java.util.List<com.velralio.android.home.entity.HomePagePushCacheInfo>)
    // AUTO TODO method openInWebView(com.velralio.android.home.activity.AdvsActivity,java.lang.String,java.lang.String,boolean)
}
