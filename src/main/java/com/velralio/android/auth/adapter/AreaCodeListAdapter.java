package com.velralio.android.auth.adapter;

public class AreaCodeListAdapter {
    private ArrayList<com.velralio.android.auth.entity.AreaCodeEntity> areaCodes;

    public void setAreaCodes(ArrayList<com.velralio.android.auth.entity.AreaCodeEntity> areaCodes) {
        this.areaCodes = areaCodes;
    }
}
