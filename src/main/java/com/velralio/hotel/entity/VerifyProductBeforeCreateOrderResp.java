package com.velralio.hotel.entity;

import java.io.Serializable;

public class VerifyProductBeforeCreateOrderResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private com.velralio.hotel.entity.PrepayRule prepayRule;
    private java.util.List<Integer> newCancelType;
    private java.util.List<String> newCancelDesc;
    private boolean vouch;
    private com.velralio.hotel.entity.VouchSet vouchSet;
    private com.velralio.hotel.entity.PriceInfo priceInfo;
    private boolean showHoldingTime;
    private java.util.List<com.velralio.hotel.entity.HoldingTimeItem> holdingTimeOptions;
    private java.util.List<com.velralio.hotel.entity.HoldingTimeItem> defaultOptionsForToday;
    private java.util.List<String> cancelRuleOptions;
    private java.util.List<com.velralio.hotel.entity.RoomOption> roomOptions;
    private com.velralio.hotel.entity.VouchResult vouchResult;
    private java.util.Map<String, Object> vouchUnifyInfo;
    private java.util.List<com.velralio.hotel.entity.VerifyProductBeforeCreateOrderPrice> priceList;
    private int maxBookingNum;

    public com.velralio.hotel.entity.PrepayRule getPrepayRule() {
        return prepayRule;
    }

    public java.util.List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public java.util.List<String> getNewCancelDesc() {
        return newCancelDesc;
    }

    public boolean isVouch() {
        return vouch;
    }

    public com.velralio.hotel.entity.VouchSet getVouchSet() {
        return vouchSet;
    }

    public com.velralio.hotel.entity.PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public boolean isShowHoldingTime() {
        return showHoldingTime;
    }

    public java.util.List<com.velralio.hotel.entity.HoldingTimeItem> getHoldingTimeOptions() {
        return holdingTimeOptions;
    }

    public java.util.List<com.velralio.hotel.entity.HoldingTimeItem> getDefaultOptionsForToday() {
        return defaultOptionsForToday;
    }

    public java.util.List<String> getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    public java.util.List<com.velralio.hotel.entity.RoomOption> getRoomOptions() {
        return roomOptions;
    }

    public com.velralio.hotel.entity.VouchResult getVouchResult() {
        return vouchResult;
    }

    public java.util.Map<String, Object> getVouchUnifyInfo() {
        return vouchUnifyInfo;
    }

    public java.util.List<com.velralio.hotel.entity.VerifyProductBeforeCreateOrderPrice> getPriceList() {
        return priceList;
    }

    public int getMaxBookingNum() {
        return maxBookingNum;
    }

    private java.util.List<com.velralio.hotel.entity.SpecialOption> specialOptionList;

    public java.util.List<com.velralio.hotel.entity.SpecialOption> getSpecialOptionList() {
        return specialOptionList;
    }
}
