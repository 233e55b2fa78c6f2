package com.velralio.hotel.entity;

import java.io.Serializable;

public class RecommendReason implements Serializable {
    private static final long serialVersionUID = 1L;

    private String reason;
    private int themeId;
    private String themeName;

    public String getReason() {
        return reason;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }
}
