package com.velralio.hotel.config;

/**
 * 酒店模块登记到 Router 的服务名
 */
public class RouteConstants {
    /** 城市选择页（国内）的 Fragment 服务，由城市选择页按此名取用 */
    public static final String CITY_SELECT_SERVICE = "citySelectFragment";
}
