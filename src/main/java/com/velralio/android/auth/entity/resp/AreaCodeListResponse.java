package com.velralio.android.auth.entity.resp;

public class AreaCodeListResponse {
    private String areaCodeEntities;

    public String getAreaCodeEntities() {
        return areaCodeEntities;
    }
}
