package com.velralio.hotel.entity;

import java.io.Serializable;

public class CtripPromotion implements Serializable {
    private static final long serialVersionUID = 1L;

    private String promotionId;
    private String ctripTagAdditionName;
    private String promotionTag;
    private String promotionDesc;
    private double salePrieDiscount;
    private int promotionMethod;
    private boolean hidden;

    public String getPromotionId() {
        return promotionId;
    }

    public String getCtripTagAdditionName() {
        return ctripTagAdditionName;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public double getSalePrieDiscount() {
        return salePrieDiscount;
    }

    public int getPromotionMethod() {
        return promotionMethod;
    }

    public boolean isHidden() {
        return hidden;
    }
}
