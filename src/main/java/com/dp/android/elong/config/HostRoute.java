/*
 * Maps route strings to route configurations, with one enum constant per route and the enum
 * implementing IRoute. The two tab constants carry an EventRoute whose onExecute calls gotoTabHome
 * with a fixed tab index: 0 for home and 3 for mine. The scan constant points directly at the
 * capture page config. Every constant uses the two-argument constructor, so getAbKey and getAbName
 * return null for all of them.
 */
package com.dp.android.elong.config;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.route.entity.EContext;
import com.velralio.common.route.interfaces.EventRoute;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public enum HostRoute implements IRoute {
    TAB_HOME_HOME(RouteConfig.Home.getAction(), new EventRoute() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onExecute(EContext eContext, Bundle data) {
            // When PatchProxy reports the call as supported, the local body is skipped and the
            // method returns at once; the same guard opens every method below.
            if (PatchProxy.proxy(new Object[]{eContext, data}, this, changeQuickRedirect, false, 924, new Class[]{EContext.class, Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            gotoTabHome(eContext.getContext2(), 0);
        }
    }), // 首页
    MY_ELONG_SCAN("qrcodescan/scan", RouteConfig.CaptureActivity), // 二维码扫码
    TAB_HOME_MINE(RouteConfig.MyElongHome.getAction(), new EventRoute() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onExecute(EContext eContext, Bundle data) {
            if (PatchProxy.proxy(new Object[]{eContext, data}, this, changeQuickRedirect, false, 925, new Class[]{EContext.class, Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            gotoTabHome(eContext.getContext2(), 3);
        }
    }), // 我的艺龙
    ;

    public static ChangeQuickRedirect changeQuickRedirect;

    private String route;

    private IRouteConfig config;

    private String key;

    private String abName;

    HostRoute(String route, IRouteConfig config) {
        this.route = route;
        this.config = config;
    }

    HostRoute(String route, IRouteConfig config, String key, String abName) {
        this.route = route;
        this.config = config;
        this.key = key;
        this.abName = abName;
    }

    @Override
    public String getRoute() {
        return route;
    }

    @Override
    public IRouteConfig getConfig() {
        return config;
    }

    @Override
    public String getAbKey() {
        return key;
    }

    @Override
    public String getAbName() {
        return abName;
    }

    private static void gotoTabHome(Context context, int index) {
        if (PatchProxy.proxy(new Object[]{context, index}, null, changeQuickRedirect, true, 923, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Out-of-range indexes fall back to the first tab. For example, an index of 5 or -1
            // becomes 0, while the 3 sent by TAB_HOME_MINE passes through unchanged.
            if (index < 0 || index > 3) {
                index = 0;
            }
            Bundle bundle = new Bundle();
            // The chosen index travels to the tab home route in the bundle under this key.
            bundle.putInt("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", index);
            RouteCenter.openRouteWithBundle(context, RouteConfig.TabHomeActivity.getRoutePath(),
                    bundle);

            // After opening the tab home, the calling activity is finished so it does not stay
            // behind the new page. The check for TabHomeActivity keeps the tab home from finishing
            // itself when the route is fired from there.
            if (context instanceof Activity && !(context instanceof TabHomeActivity)) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            // Failures while opening the route are logged here instead of being thrown back to the
            // router.
            LogWriter.logException("HostRoute", 0, e);
        }
    }
}
