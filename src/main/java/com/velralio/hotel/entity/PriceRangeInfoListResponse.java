package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceRangeInfoListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String priceRangeInfoList;

    public String getPriceRangeInfoList() {
        return priceRangeInfoList;
    }
}
