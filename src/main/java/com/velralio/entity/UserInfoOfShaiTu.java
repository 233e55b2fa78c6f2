package com.velralio.entity;

public class UserInfoOfShaiTu {
    private boolean error;
    private String phoneNo;

    public boolean isError() {
        return error;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
