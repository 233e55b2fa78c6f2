package com.velralio.common.image;

public class ImageLoader {
    public static void trimMemory(int arg0) {
    }

    public static void loadImage(String arg0, android.widget.ImageView arg1, com.velralio.common.image.adpter.ImageLoadingListener arg2) {
    }

    public static void loadBitmap(com.velralio.hotel.activity.HotelDetailPopPhotoActivity arg0, String arg1, com.velralio.common.image.adpter.ImageLoadingListener arg2) {
    }

    public static void displayImage(String arg0, android.widget.ImageView arg1) {
    }

    public static void loadImageWithPlaceholders(String arg0, int arg1, int arg2, android.widget.ImageView arg3) {
    }

    public static void loadImage(String arg0, android.widget.ImageView arg1) {
    }
}
