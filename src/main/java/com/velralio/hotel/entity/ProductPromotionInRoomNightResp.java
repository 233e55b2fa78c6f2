package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductPromotionInRoomNightResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupProductUsePromotions;
    private String showPromotionTypeList;
    private String additionProducts;

    public String getGroupProductUsePromotions() {
        return groupProductUsePromotions;
    }

    public String getShowPromotionTypeList() {
        return showPromotionTypeList;
    }

    public String getAdditionProducts() {
        return additionProducts;
    }
}
