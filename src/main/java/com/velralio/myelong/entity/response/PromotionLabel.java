package com.velralio.myelong.entity.response;

import java.io.Serializable;

/**
 * Kept in IHotelInfo4List.promotionLabels, so it must stay Serializable.
 */
public class PromotionLabel implements Serializable {
    public int type;
    public String title;
    public String promotionDesc;
    public String colour;
}
