package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelProductInfoV6 implements Serializable {
    private static final long serialVersionUID = 1L;

    private RatePlanInfoV6 rpInfo;
    private String structureName;
    private com.velralio.hotel.entity.ProductSubtitleInfo subtitle;
    private boolean roomAvailable;
    private String mroomId;
    private com.velralio.hotel.entity.RoomGroupInfo roomGroupInfo;
    private String tempRoomName;
    private int minStocks;
    private String flags;
    private String resaleTips;
    private String lastMinDes;
    private String tips;
    private String supplierName;
    private java.util.List<Integer> newCancelType;
    private java.util.List<String> newCancelDesc;
    private java.util.List<com.velralio.hotel.entity.DayPrice> dayPrices;
    private boolean prepayRoom;
    private Double rebateTotal;
    private double rebateTotalDouble;
    private HourRoomInfo hourInfo;
    private boolean packageCancelInsurance;
    private boolean packagePriceClaim;
    private com.velralio.hotel.entity.HotelProductInfoV6 srcRp;
    private String roomArea;
    private String roomBedType;
    private String window;
    private java.util.List<Object> show;
    private com.velralio.hotel.entity.PriceInfo price;

    public RatePlanInfoV6 getRpInfo() {
        return rpInfo;
    }

    public String getStructureName() {
        return structureName;
    }

    public com.velralio.hotel.entity.ProductSubtitleInfo getSubtitle() {
        return subtitle;
    }

    public boolean isRoomAvailable() {
        return roomAvailable;
    }

    public String getMroomId() {
        return mroomId;
    }

    public com.velralio.hotel.entity.RoomGroupInfo getRoomGroupInfo() {
        return roomGroupInfo;
    }

    public void setTempRoomName(String tempRoomName) {
        this.tempRoomName = tempRoomName;
    }

    public int getMinStocks() {
        return minStocks;
    }

    public String getFlags() {
        return flags;
    }

    public String getResaleTips() {
        return resaleTips;
    }

    public String getLastMinDes() {
        return lastMinDes;
    }

    public String getTips() {
        return tips;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public java.util.List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public java.util.List<String> getNewCancelDesc() {
        return newCancelDesc;
    }

    public java.util.List<com.velralio.hotel.entity.DayPrice> getDayPrices() {
        return dayPrices;
    }

    public boolean isPrepayRoom() {
        return prepayRoom;
    }

    public Double getRebateTotal() {
        return rebateTotal;
    }

    public double getRebateTotalDouble() {
        return rebateTotalDouble;
    }

    public HourRoomInfo getHourInfo() {
        return hourInfo;
    }

    public boolean isPackageCancelInsurance() {
        return packageCancelInsurance;
    }

    public boolean isPackagePriceClaim() {
        return packagePriceClaim;
    }

    public com.velralio.hotel.entity.HotelProductInfoV6 getSrcRp() {
        return srcRp;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public String getRoomBedType() {
        return roomBedType;
    }

    public String getWindow() {
        return window;
    }

    public java.util.List<Object> getShow() {
        return show;
    }

    public String getTempRoomName() {
        return tempRoomName;
    }

    public com.velralio.hotel.entity.PriceInfo getPrice() {
        return price;
    }



    public void setRoomGroupInfo(com.velralio.hotel.entity.RoomGroupInfo roomGroupInfo) {
        this.roomGroupInfo = roomGroupInfo;
    }
}
