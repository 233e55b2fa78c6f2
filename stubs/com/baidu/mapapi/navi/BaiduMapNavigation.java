// Stand-in for the Baidu navigation SDK class of this name: only the members the app calls. The Baidu Map app is never installed here.
package com.baidu.mapapi.navi;

import android.content.Context;

/** 调起导航：没有百度地图客户端，也不打开网页 */
public class BaiduMapNavigation {

    private static void check(NaviParaOption option) {
        if (option == null || option.startPoint == null || option.endPoint == null) {
            throw new IllegalNaviArgumentException("start point and end point can not be null");
        }
    }

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        check(option);
        throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
    }

    public static boolean openWebBaiduMapNavi(NaviParaOption option, Context context) {
        check(option);
        return false;
    }
}
