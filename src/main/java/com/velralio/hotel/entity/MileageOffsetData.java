package com.velralio.hotel.entity;

import java.io.Serializable;

public class MileageOffsetData implements Serializable {
    private static final long serialVersionUID = 1L;

    private Double offsetPayAmount;

    public Double getOffsetPayAmount() {
        return offsetPayAmount;
    }
}
