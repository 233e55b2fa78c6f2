package com.velralio.common.route.entity;

import com.velralio.common.route.interfaces.IRouteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 一条路由的各个页面配置：按 AB 实验分组存放，不分组时存于 DEFAULT_KEY
 */
public class Route {
    public static final String DEFAULT_KEY = "default";

    /** AB 实验名 */
    public String abName;
    /** 分组 -> 页面配置 */
    public Map<String, IRouteConfig> configMap = new HashMap<String, IRouteConfig>();
}
