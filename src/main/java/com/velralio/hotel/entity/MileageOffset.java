package com.velralio.hotel.entity;

import java.io.Serializable;

public class MileageOffset implements Serializable {
    private static final long serialVersionUID = 1L;

    private String offsetDetailList;

    public String getOffsetDetailList() {
        return offsetDetailList;
    }
}
