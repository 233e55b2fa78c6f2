package com.velralio.hotel.activity;

/**
 * Hotel photos with their descriptions (route /HotelPhotosWithDiscriptionActivity): the hotel photo
 * album page, which takes the hotel as "HotelId" and "HotelName" and lists its photos by type.
 */
public class HotelPhotosWithDiscriptionActivity extends HotelPhotoManagementActivity {
}
