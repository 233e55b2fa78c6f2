package com.velralio.android.home.enumerations;

public enum RedPacketFilterLocation {
    ALL_LOCATION, FLIGHT_LOCATION, GLOBALHOTEL_LOCATION, GLOBAL_FLIGHT_LOCATION, HOTEL_LOCATION, TRAIN_LOCATION;
    private String value;

    public String getValue() {
        return value;
    }
}
