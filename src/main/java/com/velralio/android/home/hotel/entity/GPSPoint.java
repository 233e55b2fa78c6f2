package com.velralio.android.home.hotel.entity;

public class GPSPoint {
}
