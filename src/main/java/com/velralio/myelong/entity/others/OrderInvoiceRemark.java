/*
 * Carries a hotel name, room count and check-in and check-out dates as a remark attached to an
 * invoice, mapped to and from JSON by fastjson. Every getter and setter carries a @JSONField name
 * equal to its field name, so the JSON keys stay fixed even if an accessor is renamed. The public
 * fields can also be set directly, bypassing the setters.
 */
package com.velralio.myelong.entity.others;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderInvoiceRemark implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    public String             hotelName;                       // 酒店名称

    /**
     * Boxed Integer, so an absent count stays null rather than 0; unboxing it into an int without
     * a check throws NullPointerException.
     */
    public Integer            roomNum;                         // 房间数量

    /**
     * Both dates are kept as raw strings; no parsing or format check happens here.
     */
    public String             checkInDate;                     // 入住日期

    public String             checkOutDate;                    // 离店日期

    public OrderInvoiceRemark() {
        super();
    }

    @JSONField(name = "hotelName")
    public String getHotelName() {
        return hotelName;
    }

    @JSONField(name = "hotelName")
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    @JSONField(name = "roomNum")
    public Integer getRoomNum() {
        return roomNum;
    }

    @JSONField(name = "roomNum")
    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    @JSONField(name = "checkInDate")
    public String getCheckInDate() {
        return checkInDate;
    }

    @JSONField(name = "checkInDate")
    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    @JSONField(name = "checkOutDate")
    public String getCheckOutDate() {
        return checkOutDate;
    }

    @JSONField(name = "checkOutDate")
    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

}
