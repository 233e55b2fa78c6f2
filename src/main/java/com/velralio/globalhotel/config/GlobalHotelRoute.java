/*
 * Declares no constants, so it contributes no routes. The constructor and getters only fix how a
 * constant would carry a path and config, and both AB getters return null.
 */
package com.velralio.globalhotel.config;

import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;

/**
 * 国际酒店模块登记到 RouteCenter 的路由。模块页面经 GlobalhotelUiRouter 按路径打开，
 * 这里没有另外的 URL 路由。
 */
public enum GlobalHotelRoute implements IRoute {
    /**
     * Ends the empty constant list.
     */
    ;

    private final String route;
    private final IRouteConfig config;

    GlobalHotelRoute(String route, IRouteConfig config) {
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
