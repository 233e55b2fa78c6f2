package com.velralio.android.home.config;

public class HomeRoute {
    public static final String BUS_SEARCH = "BUS_SEARCH"; // TYPE?
    public static final String FLIGHT_SEARCH = "FLIGHT_SEARCH"; // TYPE?
    public static final String GAT_HOTEL_SEARCH = "GAT_HOTEL_SEARCH"; // TYPE?
    public static final String GLOBAL_FLIGHT_SEARCH = "GLOBAL_FLIGHT_SEARCH"; // TYPE?
    public static final String GLOBAL_HOTEL_SEARCH = "GLOBAL_HOTEL_SEARCH"; // TYPE?
    public static final String HOTEL_SEARCH = "HOTEL_SEARCH"; // TYPE?
    public static final String TRAIN_SEARCH = "TRAIN_SEARCH"; // TYPE?
    public String FlightListSelectDate;
}
