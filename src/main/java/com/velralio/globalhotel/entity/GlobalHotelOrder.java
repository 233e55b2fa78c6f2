/*
 * Serializable container for the hotel, the chosen product and two date strings that the fill-in
 * screen shows as text. IhotelActivity declares no fields.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;

/**
 * 详情页带到填单页的订单信息：酒店、所选产品及入离日期(yyyy-MM-dd)。
 */
public class GlobalHotelOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    public IHotelDetailBase ihotelInfo;
    public IHotelProduct product;
    public String checkInDate;
    public String checkOutDate;

    public static class IhotelActivity implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
