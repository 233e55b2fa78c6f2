package com.velralio.android.minsu.city;

import java.util.List;

public class CityListAdapter {
    private List<com.velralio.android.minsu.entity.CityItem> data;

    public void setData(List<com.velralio.android.minsu.entity.CityItem> data) {
        this.data = data;
    }
    // AUTO TODO method getItem(int)
}
