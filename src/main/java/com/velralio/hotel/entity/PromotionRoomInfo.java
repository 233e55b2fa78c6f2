package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private com.velralio.hotel.entity.ProductPromotionInfo promotionInfo;
    private com.velralio.hotel.entity.ProductTagInfo promotionTag;
    private String ownerRoom;

    public com.velralio.hotel.entity.ProductPromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public com.velralio.hotel.entity.ProductTagInfo getPromotionTag() {
        return promotionTag;
    }

    public String getOwnerRoom() {
        return ownerRoom;
    }
}
