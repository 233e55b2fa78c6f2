package com.velralio.utils;

public class MinSuInfoResp {
    public String Uid;


}
