package com.velralio.entity.hotel;

public class UserAddress {
    private String country;
    private String province;

    public void setCountry(String arg0) {
        this.country = arg0;
    }

    public void setProvince(String arg0) {
        this.province = arg0;
    }
}
