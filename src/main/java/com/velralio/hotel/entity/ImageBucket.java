package com.velralio.hotel.entity;

import java.io.Serializable;

public class ImageBucket implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imageList;
    public String bucketName;
    public String count;

}
