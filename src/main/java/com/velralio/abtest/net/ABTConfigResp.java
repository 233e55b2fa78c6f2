package com.velralio.abtest.net;

public class ABTConfigResp {
    public String data;


}
