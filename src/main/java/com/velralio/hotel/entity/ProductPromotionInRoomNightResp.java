package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductPromotionInRoomNightResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.util.List<com.velralio.hotel.entity.GroupProductUsePmotion> groupProductUsePromotions;
    private java.util.List<com.velralio.hotel.entity.ShowPromotionType> showPromotionTypeList;
    private String additionProducts;

    public java.util.List<com.velralio.hotel.entity.GroupProductUsePmotion> getGroupProductUsePromotions() {
        return groupProductUsePromotions;
    }

    public java.util.List<com.velralio.hotel.entity.ShowPromotionType> getShowPromotionTypeList() {
        return showPromotionTypeList;
    }

    public String getAdditionProducts() {
        return additionProducts;
    }
}
