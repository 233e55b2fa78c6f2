package com.velralio.hotel.entity;

import java.io.Serializable;

public class RatePlanInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String prePayRulesModel;

    private java.util.List<com.velralio.hotel.entity.ProductInvoiceMainCustomer> productInvoiceMainCustomers;
    private java.util.List<com.velralio.hotel.entity.ProductTagInfo> otherTags;
    private com.velralio.hotel.entity.CancelRuleVisualization cancelRuleVisualization;
    private String heChengRpBedTypeProperty;
    private String heChengSubTitle;
    private String ratePlanBreakFastName;
    private String heChengMainTitle;
    private String heChengRpHourRoomProperty;
    private java.util.List<ProductTagInfo> appLeftSideTags;
    private com.velralio.hotel.entity.AttachRpPackInfo attachRpPackInfo;
    private String invoiceType;
    public com.velralio.hotel.entity.EntitlementCloudTags entitlementCloudTags;
    private java.util.List<com.velralio.hotel.entity.ProductTagInfo> appRpLayerPromotionTags;
    private java.util.List<com.velralio.hotel.entity.PromotionDescriptionInfo> excitationText;
    private boolean useNewCancelRuleDown;
    private String applicablePeopleTipsB;

    public java.util.List<com.velralio.hotel.entity.ProductInvoiceMainCustomer> getProductInvoiceMainCustomers() {
        return productInvoiceMainCustomers;
    }

    public java.util.List<com.velralio.hotel.entity.ProductTagInfo> getOtherTags() {
        return otherTags;
    }

    public com.velralio.hotel.entity.CancelRuleVisualization getCancelRuleVisualization() {
        return cancelRuleVisualization;
    }

    public String getHeChengRpBedTypeProperty() {
        return heChengRpBedTypeProperty;
    }

    public String getHeChengSubTitle() {
        return heChengSubTitle;
    }

    public String getRatePlanBreakFastName() {
        return ratePlanBreakFastName;
    }

    public String getHeChengMainTitle() {
        return heChengMainTitle;
    }

    public String getHeChengRpHourRoomProperty() {
        return heChengRpHourRoomProperty;
    }

    public java.util.List<ProductTagInfo> getAppLeftSideTags() {
        return appLeftSideTags;
    }

    public com.velralio.hotel.entity.AttachRpPackInfo getAttachRpPackInfo() {
        return attachRpPackInfo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public java.util.List<com.velralio.hotel.entity.ProductTagInfo> getAppRpLayerPromotionTags() {
        return appRpLayerPromotionTags;
    }

    public java.util.List<com.velralio.hotel.entity.PromotionDescriptionInfo> getExcitationText() {
        return excitationText;
    }

    public boolean isUseNewCancelRuleDown() {
        return useNewCancelRuleDown;
    }

    public String getApplicablePeopleTipsB() {
        return applicablePeopleTipsB;
    }

    private java.util.Map<String, Object> passthroughInfo;
    private boolean accidentInsurance;
    private int travelIntegral;
    private String personalizedType;
    private ProductPromotions productPromotions;
    private String elongIntegralType;
    private String goodsUniqId;

    public java.util.Map<String, Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public boolean isAccidentInsurance() {
        return accidentInsurance;
    }

    public int getTravelIntegral() {
        return travelIntegral;
    }

    public String getPersonalizedType() {
        return personalizedType;
    }

    public ProductPromotions getProductPromotions() {
        return productPromotions;
    }

    public String getElongIntegralType() {
        return elongIntegralType;
    }

    public String getGoodsUniqId() {
        return goodsUniqId;
    }



    public void setCancelRuleVisualization(com.velralio.hotel.entity.CancelRuleVisualization cancelRuleVisualization) {
        this.cancelRuleVisualization = cancelRuleVisualization;
    }
}
