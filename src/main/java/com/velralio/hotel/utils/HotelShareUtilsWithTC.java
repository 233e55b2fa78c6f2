package com.velralio.hotel.utils;

public class HotelShareUtilsWithTC {
}
