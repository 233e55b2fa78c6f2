package com.velralio.tchotel.order.entity.res;

public class GetTCRedPackageInfoResp {
    public String surpriseCoupons;
    public String tcCouponTip;
    public String receivableCoupons;
    public String usableCoupons;


}
