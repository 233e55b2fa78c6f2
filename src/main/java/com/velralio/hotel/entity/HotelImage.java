package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int imageType;
    public String parentName;
    public String RoomId;
    public int index;
    public boolean isClickNext;
    public String hotelImageTypeInfoCount;
    public com.velralio.hotel.entity.HotelImageTypeInfo hotelImageTypeInfo;
    public int itemType;
    public String[] videoItem;
    public String ImagePath;
    private String imageTypeInfo;

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImageTypeInfo() {
        return imageTypeInfo;
    }

    private String thumbImagePath;
    private String imagePath;

    public void setThumbImagePath(String thumbImagePath) {
        this.thumbImagePath = thumbImagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    private String imageNameCn;

    public void setImageNameCn(String imageNameCn) {
        this.imageNameCn = imageNameCn;
    }
}
