package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The entitlement cloud part of the vouch/prepay rule response: its title and the entitlements
 * offered.
 */
public class EntitlementCloudRes implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<EntitlementCloudInfo> entitlementCloudInfo;
    private String title;

    public List<EntitlementCloudInfo> getEntitlementCloudInfo() {
        return entitlementCloudInfo;
    }

    public void setEntitlementCloudInfo(List<EntitlementCloudInfo> entitlementCloudInfo) {
        this.entitlementCloudInfo = entitlementCloudInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
