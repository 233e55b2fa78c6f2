package com.velralio.utils.map;

public class ElongOverSeaAddress {
    public String overseas;
    public String cityName;
    public String cityId;
    public String address;
    public String fullAddress;


}
