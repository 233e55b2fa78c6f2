/*
 * Enum of routes, each pairing a route string with its IRouteConfig. getAbKey and getAbName return
 * null, so no route has an A/B key or name.
 */
package com.velralio.ft.config;

import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;

/**
 * 机票模块登记到 RouteCenter 的路由。模块页面经 FtUiRouter 按路径打开，
 * 选择日期的路由由首页登记，这里没有另外的 URL 路由。
 */
public enum FlightRoute implements IRoute {
    /**
     * The constant list is empty, so values() returns an empty array.
     */
    ;

    private final String route;
    private final IRouteConfig config;

    FlightRoute(String route, IRouteConfig config) {
        this.route = route;
        this.config = config;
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
        return null;
    }

    @Override
    public String getAbName() {
        return null;
    }
}
