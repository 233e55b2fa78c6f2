package com.velralio.hotel.entity;

import java.io.Serializable;

public class BigOperatingTip implements Serializable {
    private static final long serialVersionUID = 1L;

    private String firstTitle;
    private String type;
    private String iconUrl;
    private String firstNormalColor;
    private String secondNormalColor;
    private String secondTitle;
    private String buttonWordColor;
    private String buttonWord;
    private String buttonBgColor;
    private String bgPicColor;

    public String getFirstTitle() {
        return firstTitle;
    }

    public String getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFirstNormalColor() {
        return firstNormalColor;
    }

    public String getSecondNormalColor() {
        return secondNormalColor;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getButtonWordColor() {
        return buttonWordColor;
    }

    public String getButtonWord() {
        return buttonWord;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public String getBgPicColor() {
        return bgPicColor;
    }

    private int appLoginTipType;

    public int getAppLoginTipType() {
        return appLoginTipType;
    }
}
