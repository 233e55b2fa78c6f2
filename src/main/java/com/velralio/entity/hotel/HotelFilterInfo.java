package com.velralio.entity.hotel;

public class HotelFilterInfo {
    public static String showPosition;
    private String typeId;
    public String id;
    public String idV4;
    public String nameCn;
    public String nameEN;
    public String nameExtCn;
    public String nameExtEn;
    public String typeNameCn;
    public String typeNameEn;
    public String hotelNum;
    public String idCityV4;
    public String hotelPricePair;
    public String regionInfo;
    public String poiInfo;
    public String hasSubNode;
    public String introduce;
    public String userDistribution;
    public String parentTypeName;
    private boolean selectMode;
    private String uniqueID;
    private String paramId;

    public String getTypeId() {
        return typeId;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getParamId() {
        return paramId;
    }
}
