package com.velralio.hotel.entity;

import java.io.Serializable;

public class GenerateHotelOrderResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String elongOrderId;
    private boolean isVouch;
    private boolean isInstant;
    private boolean isPrePay;
    private String authorizeType;
    private String orderNo;
    private String customerServicePhone;
    private double payAmount;
    private boolean isSucceed;
    private String errorMessage;
    private boolean isError;
    private String checkResultInfo;
    private com.velralio.hotel.entity.DupOrderOp dupOrderOp;
    private int createFailSpecialType;
    private String continueResultInfo;
    private String depositCheckResultInfo;
    private String insurancePrice;
    private String mileageOffset;
    private boolean canForceCreateRepeatOrder;
    private String ctripPromotionPriceInfo;
    private String ctripDiscountMoney;
    private String passthroughInfo;
    private String entitleErrorInfo;
    private String appraisePriceGather;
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

    public String getAuthorizeType() {
        return authorizeType;
    }

    public String getOrderNo() {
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

    public String getCheckResultInfo() {
        return checkResultInfo;
    }

    public com.velralio.hotel.entity.DupOrderOp getDupOrderOp() {
        return dupOrderOp;
    }

    public int getCreateFailSpecialType() {
        return createFailSpecialType;
    }

    public String getContinueResultInfo() {
        return continueResultInfo;
    }

    public String getDepositCheckResultInfo() {
        return depositCheckResultInfo;
    }

    public String getInsurancePrice() {
        return insurancePrice;
    }

    public String getMileageOffset() {
        return mileageOffset;
    }

    public boolean isCanForceCreateRepeatOrder() {
        return canForceCreateRepeatOrder;
    }

    public String getCtripPromotionPriceInfo() {
        return ctripPromotionPriceInfo;
    }

    public String getCtripDiscountMoney() {
        return ctripDiscountMoney;
    }

    public String getPassthroughInfo() {
        return passthroughInfo;
    }

    public String getEntitleErrorInfo() {
        return entitleErrorInfo;
    }

    public String getAppraisePriceGather() {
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
}
