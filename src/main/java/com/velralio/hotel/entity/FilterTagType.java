package com.velralio.hotel.entity;

import java.io.Serializable;

public class FilterTagType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
