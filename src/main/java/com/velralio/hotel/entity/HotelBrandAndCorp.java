package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelBrandAndCorp implements Serializable {
    private static final long serialVersionUID = 1L;

    private int brandId;
    private String brandUrl;
    private String corpDesc;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getCorpDesc() {
        return corpDesc;
    }
}
