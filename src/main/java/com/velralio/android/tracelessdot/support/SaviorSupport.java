package com.velralio.android.tracelessdot.support;

public class SaviorSupport {
    private String city;
    private String country;
    private String county;
    private String latitude;
    private String longitude;
    private String memberId;
    private String province;
    private String street;
    private boolean login;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public boolean isLogin() {
        return login;
    }
}
