package com.velralio.hotel.entity;

import java.io.Serializable;

public class SortType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sortName;
    private String sortId;

    public String getSortName() {
        return sortName;
    }

    public String getSortId() {
        return sortId;
    }
}
