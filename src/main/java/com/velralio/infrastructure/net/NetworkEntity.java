package com.velralio.infrastructure.net;

public class NetworkEntity {
    public String networkType;
    public String networkSubType;
    public String isWap;
    public String wapProxyServer;


}
