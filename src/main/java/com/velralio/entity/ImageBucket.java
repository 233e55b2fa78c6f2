package com.velralio.entity;

public class ImageBucket {
    public static String imageList;


}
