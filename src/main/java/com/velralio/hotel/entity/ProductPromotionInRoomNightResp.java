package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductPromotionInRoomNightResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.util.List<com.velralio.hotel.entity.GroupProductUsePmotion> groupProductUsePromotions;
    private java.util.List<com.velralio.hotel.entity.ShowPromotionType> showPromotionTypeList;
    private java.util.List<com.velralio.hotel.entity.AdditionProductItem> additionProducts;

    public java.util.List<com.velralio.hotel.entity.GroupProductUsePmotion> getGroupProductUsePromotions() {
        return groupProductUsePromotions;
    }

    public java.util.List<com.velralio.hotel.entity.ShowPromotionType> getShowPromotionTypeList() {
        return showPromotionTypeList;
    }

    public java.util.List<com.velralio.hotel.entity.AdditionProductItem> getAdditionProducts() {
        return additionProducts;
    }

    private com.velralio.hotel.entity.PersonalizedDetainType personalizedDetainType;
    private java.util.Map<String,java.lang.Object> passthroughInfo;
    private String mileagePromotionDetail;
    private GivingMileage giveMileage;
    private java.util.List<com.velralio.hotel.entity.Insurance> insurances;
    private AccidentInsured accidentInsurance;

    public com.velralio.hotel.entity.PersonalizedDetainType getPersonalizedDetainType() {
        return personalizedDetainType;
    }

    public java.util.Map<String,java.lang.Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public String getMileagePromotionDetail() {
        return mileagePromotionDetail;
    }

    public GivingMileage getGiveMileage() {
        return giveMileage;
    }

    public java.util.List<com.velralio.hotel.entity.Insurance> getInsurances() {
        return insurances;
    }

    public AccidentInsured getAccidentInsurance() {
        return accidentInsurance;
    }
}
