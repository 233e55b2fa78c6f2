package com.velralio.tchotel.home.entitiy.res;

public class UserPropertyCtripPromotionBean {
    private String userPropertyCtripPromotion;

    public String getUserPropertyCtripPromotion() {
        return userPropertyCtripPromotion;
    }
}
