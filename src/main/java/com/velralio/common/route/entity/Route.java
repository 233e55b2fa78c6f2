package com.velralio.common.route.entity;

public class Route {
    public static final String DEFAULT_KEY = "DEFAULT_KEY";
    public String configMap;
    public String abName;


}
