package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetBonusForEnhanceCouponResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String recieveSuccessDes;

    public String getRecieveSuccessDes() {
        return recieveSuccessDes;
    }
}
