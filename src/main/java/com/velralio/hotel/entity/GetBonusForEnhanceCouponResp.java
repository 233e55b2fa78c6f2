package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetBonusForEnhanceCouponResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.util.List<Object> recieveSuccessDes;

    public java.util.List<Object> getRecieveSuccessDes() {
        return recieveSuccessDes;
    }
}
