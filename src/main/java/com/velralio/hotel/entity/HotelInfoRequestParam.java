package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelInfoRequestParam extends com.velralio.android.home.entity.HotelInfoRequestParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean hasOneByOneProduct;
    public String IsShieldSupplementProduct;
    public String roomTypeImageList_imageSize;
    public String controlTag;
    public String preference;
    public String hotelFilterFlag;
    public String sugActInfo;
    private String loom;
    public String isNewRoomSeq;
    private int needNearbyRecHotelNum;

    public void setHasOneByOneProduct(boolean hasOneByOneProduct) {
        this.hasOneByOneProduct = hasOneByOneProduct;
    }

    public void setLoom(String loom) {
        this.loom = loom;
    }

    public void setNeedNearbyRecHotelNum(int needNearbyRecHotelNum) {
        this.needNearbyRecHotelNum = needNearbyRecHotelNum;
    }
}
