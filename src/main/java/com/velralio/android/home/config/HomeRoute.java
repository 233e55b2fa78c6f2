package com.velralio.android.home.config;

import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;

/**
 * 首页注册的路由: 各业务搜索页 (打开首页对应的搜索卡片) 与机票选择日期
 */
public enum HomeRoute implements IRoute {
    HOTEL_SEARCH(RouteConfig.SearchHotelRoute, RouteConfig.TabHomeActivity),
    GLOBAL_HOTEL_SEARCH(RouteConfig.SearchGlobalHotelRoute, RouteConfig.TabHomeActivity),
    GAT_HOTEL_SEARCH(RouteConfig.SearchGatHotelRoute, RouteConfig.TabHomeActivity),
    FLIGHT_SEARCH(RouteConfig.SearchFlightRoute, RouteConfig.TabHomeActivity),
    GLOBAL_FLIGHT_SEARCH(RouteConfig.SearchGlobalFlightRoute, RouteConfig.TabHomeActivity),
    TRAIN_SEARCH(RouteConfig.SearchTrainRoute, RouteConfig.TabHomeActivity),
    BUS_SEARCH(RouteConfig.SearchBusRoute, RouteConfig.TabHomeActivity),
    FlightListSelectDate(RouteConfig.FlightListSelectDate, RouteConfig.FtDatePickerActivity);

    private final RouteConfig route;
    private final IRouteConfig config;

    HomeRoute(RouteConfig route, IRouteConfig config) {
        this.route = route;
        this.config = config;
    }

    @Override
    public String getRoute() {
        return route.getRoutePath();
    }

    @Override
    public String getAbKey() {
        return null;
    }

    @Override
    public String getAbName() {
        return null;
    }

    @Override
    public IRouteConfig getConfig() {
        return config;
    }
}
