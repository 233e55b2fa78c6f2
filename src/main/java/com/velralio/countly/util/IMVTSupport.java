package com.velralio.countly.util;

public class IMVTSupport {
    private static String openType;
    private String longitude;
    private String latitude;
    private String country;
    private String province;
    private String city;
    private String ch;
    private static String deviceId;
    private String pushId;
    private static String appVersion;
    private String token;
    private String state;

    public static String getOpenType() {
        return openType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCh() {
        return ch;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public String getPushId() {
        return pushId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public String getToken() {
        return token;
    }

    public String getState() {
        return state;
    }
}
