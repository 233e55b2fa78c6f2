package com.velralio.tchotel.utils;

public class ListUtils {
    public static void isEmpty(java.util.ArrayList<com.velralio.tchotel.fillin.entity.MemberCouponInfoEntity> arg0) {
    }
}
