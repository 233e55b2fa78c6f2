package com.velralio.entity;

public class MemberInfo {
    private String email;
    private String headImg;
    private String mobile;
    private String userName;
    private String trueName;
    private String cardNo;
    private String sessionToken;

    public void setEmail(String arg0) {
        this.email = arg0;
    }

    public void setHeadImg(String arg0) {
        this.headImg = arg0;
    }

    public void setMobile(String arg0) {
        this.mobile = arg0;
    }

    public void setUserName(String arg0) {
        this.userName = arg0;
    }

    public void setTrueName(String arg0) {
        this.trueName = arg0;
    }

    public void setCardNo(String arg0) {
        this.cardNo = arg0;
    }

    public void setSessionToken(String arg0) {
        this.sessionToken = arg0;
    }
}
