package com.velralio.hotel.entity;

import java.io.Serializable;

public class RiskDescList implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean infos;

    public boolean getInfos() {
        return infos;
    }
}
