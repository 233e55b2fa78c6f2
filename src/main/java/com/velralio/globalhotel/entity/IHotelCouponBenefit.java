/*
 * Serializable shell with a nested Serializable item type; neither declares fields beyond
 * serialVersionUID.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;

/**
 * 国际酒店红包权益
 */
public class IHotelCouponBenefit implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 红包列表的一项（HotelMyRedBoxListSubItem） */
    public static class CouponBenefitItem implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
