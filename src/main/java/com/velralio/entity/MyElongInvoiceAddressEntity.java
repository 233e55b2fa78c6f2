package com.velralio.entity;

public class MyElongInvoiceAddressEntity {
    private String name;
    private String phoneNumber;
    private String province;
    private String city;
    private String addressArea;
    private String addressContent;
    private String addressDoorNum;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressContent() {
        return addressContent;
    }

    public String getAddressDoorNum() {
        return addressDoorNum;
    }
}
