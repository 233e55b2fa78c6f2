package com.velralio.entity;

public class LoginPageParam {
    public String intValue;
    public String key;
    public String strValue;
    public String boolValue;

    public static void create(String arg0, String arg1) {
    }
}
