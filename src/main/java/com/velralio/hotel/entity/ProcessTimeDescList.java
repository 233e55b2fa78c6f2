package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProcessTimeDescList implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean infos;
    private int position;

    public boolean getInfos() {
        return infos;
    }

    public int getPosition() {
        return position;
    }
}
