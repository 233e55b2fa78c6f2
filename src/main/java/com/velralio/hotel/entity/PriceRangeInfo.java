package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceRangeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int minPrice;
    private int maxPrice;

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }
}
