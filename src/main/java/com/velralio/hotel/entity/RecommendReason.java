package com.velralio.hotel.entity;

import java.io.Serializable;

public class RecommendReason implements Serializable {
    private static final long serialVersionUID = 1L;

    private String reason;
    private String themeId;
    private String themeName;

    public String getReason() {
        return reason;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }
}
