/*
 * String keys identifying each component's exposed services, in three kinds: transfer, view and
 * fragment. Seven components get one key of each kind, 21 in all. Every value equals its
 * constant's name except the flight keys.
 */
package com.velralio.comp_service.config;

/**
 * @description 　每个组件对外提供服务的标识
 */

public class ServiceConfig {

    /**
     * Transfer-service keys, one per component.
     */
    public static final String HOME_TRANSFER_SERVICE = "HOME_TRANSFER_SERVICE";//首页组件对外的接口
    public static final String MINSU_TRANSFER_SERVICE = "MINSU_TRANSFER_SERVICE";
    public static final String HOTEL_TRANSFER_SERVICE = "HOTEL_TRANSFER_SERVICE";//国内酒店组件对外的接口
    public static final String GHOTEL_TRANSFER_SERVICE = "GHOTEL_TRANSFER_SERVICE";//国际酒店组件对外提供的接口
    public static final String MYELONG_TRANSFER_SERVICE = "MYELONG_TRANSFER_SERVICE";//个人中心组件对外提供的接口
    /**
     * The string value differs from the constant's name, so lookups must use this constant rather
     * than the name text.
     */
    public static final String FLIGHT_TRANSFER_SERVICE = "TEFLIGHT_TRANSFER_SERVICE";//机票组件对外提供的接口
    public static final String AUTH_TRANSFER_SERVICE = "AUTH_TRANSFER_SERVICE";//认证组件对外提供的接口

    /**
     * View-service keys, same components in the same order as above.
     */
    public static final String HOME_VIEW_SERVICE = "HOME_VIEW_SERVICE";
    public static final String MINSU_VIEW_SERVICE = "MINSU_VIEW_SERVICE";
    public static final String HOTEL_VIEW_SERVICE = "HOTEL_VIEW_SERVICE";
    public static final String GHOTEL_VIEW_SERVICE = "GHOTEL_VIEW_SERVICE";
    public static final String MYELONG_VIEW_SERVICE = "MYELONG_VIEW_SERVICE";
    public static final String FLIGHT_VIEW_SERVICE = "TEFLIGHT_VIEW_SERVICE";
    public static final String AUTH_VIEW_SERVICE = "AUTH_VIEW_SERVICE";

    /**
     * Fragment-service keys, same components in the same order.
     */
    public static final String HOME_FRAGMENT_SERVICE = "HOME_FRAGMENT_SERVICE";//首页组件对外的接口
    public static final String MINSU_FRAGMENT_SERVICE = "MINSU_FRAGMENT_SERVICE";//民宿组件对外提供的接口
    public static final String HOTEL_FRAGMENT_SERVICE = "HOTEL_FRAGMENT_SERVICE";//国内酒店组件对外提供的接口
    public static final String GHOTEL_FRAGMENT_SERVICE = "GHOTEL_FRAGMENT_SERVICE";//国际酒店组件对外提供的接口
    public static final String MYELONG_FRAGMENT_SERVICE = "MYELONG_FRAGMENT_SERVICE";//个人中心组件对外提供的接口
    public static final String FLIGHT_FRAGMENT_SERVICE = "TEFLIGHT_FRAGMENT_SERVICE";//机票组件对外提供的接口
    public static final String AUTH_FRAGMENT_SERVICE = "AUTH_FRAGMENT_SERVICE";//认证组件对外提供的接口

}
