package com.velralio.tchotel.fillin.entity;

public class DayPriceInfo {
    public String addBedPriceOrigin;
    public String salePriceWithDrr;
    public String salePriceWithDrrOrigin;
    public String BreakFastDescribe;
    public String bonusSaleCost;
    public String saleCost;
    public String date;
    public String BreakFastNumber;
    public String currency;
    public String isAddBed;
    public String status;
    public String salePriceWithDrrSubCoupon;


}
