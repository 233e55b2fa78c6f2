package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetHotelProductsByRoomTypeResp implements Serializable {
    private static final long serialVersionUID = 1L;

    public String loginDiscountDes;
    private String modelInfos;
    private String limitingCondition;
    private String commonParams;
    public String tcHongBaoList;
    public String recordList;
    private boolean useNewVouchCancelRule;
    private java.util.List<com.velralio.hotel.entity.Room> products;

    public String getLoginDiscountDes() {
        return loginDiscountDes;
    }

    public String getModelInfos() {
        return modelInfos;
    }

    public String getLimitingCondition() {
        return limitingCondition;
    }

    public String getCommonParams() {
        return commonParams;
    }

    public boolean isUseNewVouchCancelRule() {
        return useNewVouchCancelRule;
    }

    public java.util.List<com.velralio.hotel.entity.Room> getProducts() {
        return products;
    }
}
