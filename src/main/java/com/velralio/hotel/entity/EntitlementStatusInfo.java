package com.velralio.hotel.entity;

import java.io.Serializable;

public class EntitlementStatusInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tagName;
    private String entitleDesc;
    private String subDesc;
    private String entitlementStatusName;
    private String colorValue;
    private int entitlementType;

    public String getTagName() {
        return tagName;
    }

    public String getEntitleDesc() {
        return entitleDesc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public String getEntitlementStatusName() {
        return entitlementStatusName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public int getEntitlementType() {
        return entitlementType;
    }
}
