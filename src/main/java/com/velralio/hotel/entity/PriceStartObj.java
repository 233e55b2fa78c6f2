package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceStartObj implements Serializable {
    private static final long serialVersionUID = 1L;

    private String[] starStates;
    private String highindex;
    private int lowindex;

    public String[] getStarStates() {
        return starStates;
    }

    public String getHighindex() {
        return highindex;
    }

    public int getLowindex() {
        return lowindex;
    }
}
