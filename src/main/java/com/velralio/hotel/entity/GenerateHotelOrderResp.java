package com.velralio.hotel.entity;

import java.io.Serializable;

public class GenerateHotelOrderResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String elongOrderId;
    private boolean isVouch;
    private boolean isInstant;
    private boolean isPrePay;
    private int authorizeType;
    private long orderNo;
    private String customerServicePhone;
    private double payAmount;
    private boolean isSucceed;
    private String errorMessage;
    private boolean isError;
    private com.velralio.hotel.entity.HotelOrderCheckResultInfo checkResultInfo;
    private com.velralio.hotel.entity.DupOrderOp dupOrderOp;
    private int createFailSpecialType;
    private com.velralio.hotel.entity.HotelOrderContinueResultInfo continueResultInfo;
    private DepositCheckResultInfo depositCheckResultInfo;
    private java.math.BigDecimal insurancePrice;
    private com.velralio.hotel.entity.MileageOffset mileageOffset;
    private boolean canForceCreateRepeatOrder;
    private java.util.List<com.velralio.hotel.entity.DayCtripPromotion> ctripPromotionPriceInfo;
    private double ctripDiscountMoney;
    private java.util.Map<String,Object> passthroughInfo;
    private EntitleErrorInfo entitleErrorInfo;
    private AppraisePriceGather appraisePriceGather;
    private java.math.BigDecimal freeRefundPrice;
    private String repeatOrderDesc;
    private long repeatOrderNo;
    private String errorCode;
    private String tradeNo;
    private String notifyUrl;
    private boolean vouchInsurance;
    private String countDown;

    public String getElongOrderId() {
        return elongOrderId;
    }

    public boolean isIsVouch() {
        return isVouch;
    }

    public boolean isIsInstant() {
        return isInstant;
    }

    public boolean isIsPrePay() {
        return isPrePay;
    }

    public int getAuthorizeType() {
        return authorizeType;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public boolean getIsSucceed() {
        return isSucceed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isIsError() {
        return isError;
    }

    public com.velralio.hotel.entity.HotelOrderCheckResultInfo getCheckResultInfo() {
        return checkResultInfo;
    }

    public com.velralio.hotel.entity.DupOrderOp getDupOrderOp() {
        return dupOrderOp;
    }

    public int getCreateFailSpecialType() {
        return createFailSpecialType;
    }

    public com.velralio.hotel.entity.HotelOrderContinueResultInfo getContinueResultInfo() {
        return continueResultInfo;
    }

    public DepositCheckResultInfo getDepositCheckResultInfo() {
        return depositCheckResultInfo;
    }

    public java.math.BigDecimal getInsurancePrice() {
        return insurancePrice;
    }

    public com.velralio.hotel.entity.MileageOffset getMileageOffset() {
        return mileageOffset;
    }

    public boolean isCanForceCreateRepeatOrder() {
        return canForceCreateRepeatOrder;
    }

    public java.util.List<com.velralio.hotel.entity.DayCtripPromotion> getCtripPromotionPriceInfo() {
        return ctripPromotionPriceInfo;
    }

    public double getCtripDiscountMoney() {
        return ctripDiscountMoney;
    }

    public java.util.Map<String,Object> getPassthroughInfo() {
        return passthroughInfo;
    }

    public EntitleErrorInfo getEntitleErrorInfo() {
        return entitleErrorInfo;
    }

    public AppraisePriceGather getAppraisePriceGather() {
        return appraisePriceGather;
    }

    public java.math.BigDecimal getFreeRefundPrice() {
        return freeRefundPrice;
    }

    public String getRepeatOrderDesc() {
        return repeatOrderDesc;
    }

    public long getRepeatOrderNo() {
        return repeatOrderNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public boolean isVouchInsurance() {
        return vouchInsurance;
    }

    public String getCountDown() {
        return countDown;
    }

    private boolean refreshDetailProductInfo;

    public boolean isRefreshDetailProductInfo() {
        return refreshDetailProductInfo;
    }
}
