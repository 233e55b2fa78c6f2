package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProcessTimeDescList implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.util.List<String> infos;
    private int position;

    public java.util.List<String> getInfos() {
        return infos;
    }

    public int getPosition() {
        return position;
    }
}
