package com.velralio.hotel.entity;

import java.io.Serializable;

public class MileageOffset implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.util.List<java.math.BigDecimal> offsetDetailList;

    public java.util.List<java.math.BigDecimal> getOffsetDetailList() {
        return offsetDetailList;
    }
}
