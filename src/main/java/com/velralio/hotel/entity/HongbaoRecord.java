package com.velralio.hotel.entity;

import java.io.Serializable;

public class HongbaoRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private int selectedDiscount;
    private double trueUseAmount;
    private boolean recommend;
    private String incomeIdStr;
    private String recordId;
    private String activityId;
    private String incomeId;
    private java.util.List<String> payTypes;
    private boolean canUse;
    private float faceValue;
    private String activityName;
    private String hongbaoDescription;
    private String ladderFullReturnRulesFillLocationDes;
    private String validDate;
    private int flag;
    private FullReturnRule fullReturnRule;

    public int getSelectedDiscount() {
        return selectedDiscount;
    }

    public double getTrueUseAmount() {
        return trueUseAmount;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setSelectedDiscount(int selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
    }

    public String getIncomeIdStr() {
        return incomeIdStr;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getIncomeId() {
        return incomeId;
    }

    public java.util.List<String> getPayTypes() {
        return payTypes;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public float getFaceValue() {
        return faceValue;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getHongbaoDescription() {
        return hongbaoDescription;
    }

    public String getLadderFullReturnRulesFillLocationDes() {
        return ladderFullReturnRulesFillLocationDes;
    }

    public String getValidDate() {
        return validDate;
    }

    public int getFlag() {
        return flag;
    }

    public FullReturnRule getFullReturnRule() {
        return fullReturnRule;
    }
}
