package com.velralio.location;

public class LngAndLatEntity {
    public static String customLocation;


}
