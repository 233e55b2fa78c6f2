package com.velralio.utils;

public class AlbumHelper {
    private static String instance;

    public static String getInstance() {
        return instance;
    }

    public void init(android.content.Context arg0) {
    }

    public void getImageBuckets(boolean arg0) {
    }
}
