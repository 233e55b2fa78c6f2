package com.velralio.hotel.utils;

public class HotelShareUtils {
}
