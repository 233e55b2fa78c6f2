package com.velralio.android.home.entity.train;

public class TCSelectCityEntity {
    public String city;
    public String type;
}
