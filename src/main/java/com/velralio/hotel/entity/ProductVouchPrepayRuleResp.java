package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductVouchPrepayRuleResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private com.velralio.hotel.entity.VouchResult vouchResult;
    private java.util.List<String> cancelRuleOptions;
    private java.util.List<HoldingTimeItem> holdingTimeOptions;
    private java.util.Map<String,java.lang.Object> passthroughInfo;
    private String newCancelDesc;
    private java.util.List<com.velralio.hotel.entity.DayCtripPromotion> ctripPromotions;
    private String cancelRuleDesc;
    private int newCancelType;
    private com.velralio.hotel.entity.CancelRuleVisualization cancelRuleVisualization;
    private String ctripChangeDesc;
    private EntitlementCloudRes entitlementCloudRes;

    public com.velralio.hotel.entity.VouchResult getVouchResult() {
        return vouchResult;
    }

    public java.util.List<String> getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    public java.util.List<HoldingTimeItem> getHoldingTimeOptions() {
        return holdingTimeOptions;
    }

    public java.util.Map<String,java.lang.Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public String getNewCancelDesc() {
        return newCancelDesc;
    }

    public java.util.List<com.velralio.hotel.entity.DayCtripPromotion> getCtripPromotions() {
        return ctripPromotions;
    }

    public String getCancelRuleDesc() {
        return cancelRuleDesc;
    }

    public int getNewCancelType() {
        return newCancelType;
    }

    public com.velralio.hotel.entity.CancelRuleVisualization getCancelRuleVisualization() {
        return cancelRuleVisualization;
    }

    public String getCtripChangeDesc() {
        return ctripChangeDesc;
    }

    public EntitlementCloudRes getEntitlementCloudRes() {
        return entitlementCloudRes;
    }
}
