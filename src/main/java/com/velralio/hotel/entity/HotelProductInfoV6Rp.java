package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelProductInfoV6Rp implements Serializable {
    private static final long serialVersionUID = 1L;

    private int index;
    private String mroomId;
    private String name;
    private com.velralio.hotel.entity.HotelProductInfoV6Rp srcRp;
    private com.velralio.hotel.entity.RoomGroupInfo roomGroupInfo;
    private boolean roomAvailable;
    private java.util.List<Object> show;
    private String tempRoomName;
    private boolean prepayRoom;
    private String productId;
    private String roomId;
    private RatePlanInfoV6 rpInfo;
    private String tips;
    private boolean packageCancelInsurance;
    private boolean packagePriceClaim;
    private String flags;
    private ProductSubtitleInfo subtitle;
    private int minStocks;
    private String resaleTips;
    private String lastMinDes;
    private String supplierName;
    private java.util.List<Integer> newCancelType;
    private java.util.List<String> newCancelDesc;
    private String minPricetDes;
    private String roomTypeName;
    private String structureName;
    private java.util.List<com.velralio.hotel.entity.DayPrice> dayPrices;
    private Double rebateTotal;
    private double rebateTotalDouble;
    private java.util.List<com.velralio.hotel.entity.RoomTips> tipsList;
    private com.velralio.hotel.entity.PriceInfo price;

    public int getIndex() {
        return index;
    }

    public String getMroomId() {
        return mroomId;
    }

    public String getName() {
        return name;
    }

    public com.velralio.hotel.entity.HotelProductInfoV6Rp getSrcRp() {
        return srcRp;
    }

    public com.velralio.hotel.entity.RoomGroupInfo getRoomGroupInfo() {
        return roomGroupInfo;
    }

    public boolean isRoomAvailable() {
        return roomAvailable;
    }

    public java.util.List<Object> getShow() {
        return show;
    }

    public String getTempRoomName() {
        return tempRoomName;
    }

    public boolean isPrepayRoom() {
        return prepayRoom;
    }

    public String getProductId() {
        return productId;
    }

    public String getRoomId() {
        return roomId;
    }

    public RatePlanInfoV6 getRpInfo() {
        return rpInfo;
    }

    public String getTips() {
        return tips;
    }

    public boolean isPackageCancelInsurance() {
        return packageCancelInsurance;
    }

    public boolean isPackagePriceClaim() {
        return packagePriceClaim;
    }

    public String getFlags() {
        return flags;
    }

    public ProductSubtitleInfo getSubtitle() {
        return subtitle;
    }

    public int getMinStocks() {
        return minStocks;
    }

    public String getResaleTips() {
        return resaleTips;
    }

    public String getLastMinDes() {
        return lastMinDes;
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

    public String getMinPricetDes() {
        return minPricetDes;
    }

    public void setRoomGroupInfo(com.velralio.hotel.entity.RoomGroupInfo roomGroupInfo) {
        this.roomGroupInfo = roomGroupInfo;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getStructureName() {
        return structureName;
    }

    public void setTempRoomName(String tempRoomName) {
        this.tempRoomName = tempRoomName;
    }

    public java.util.List<com.velralio.hotel.entity.DayPrice> getDayPrices() {
        return dayPrices;
    }

    public Double getRebateTotal() {
        return rebateTotal;
    }

    public double getRebateTotalDouble() {
        return rebateTotalDouble;
    }

    public java.util.List<com.velralio.hotel.entity.RoomTips> getTipsList() {
        return tipsList;
    }

    public com.velralio.hotel.entity.PriceInfo getPrice() {
        return price;
    }

    /** whether bit index of flags is set */
    public boolean getTheStateFromTheFlags(int index) {
        return com.velralio.hotel.utils.HotelUtilsDetailsTrans.hasFlag(flags, index);
    }
}
