package com.velralio.android.home.entity.search;

public class SubNavInfo {
    public String androidIconPath;
    public String androidRoute;
    public String ch;
    public String jumpType;
    public String login;
    public String pointLocation;
    public String serviceName;
    public String superScript;
}
