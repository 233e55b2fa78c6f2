package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceRangeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer minPrice;
    private Integer maxPrice;

    public Integer getMinPrice() {
        return minPrice;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }
}
