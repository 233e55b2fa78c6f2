package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceRangeInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private int destData;

    public int getDestData() {
        return destData;
    }
}
