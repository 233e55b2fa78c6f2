/*
 * Plain holder, not Serializable, for check-in and check-out Calendars plus one room person.
 */
package com.velralio.globalhotel.entity;

import java.util.Calendar;

/**
 * 从首页进入的详情页返回时带回的入离日期和入住人。
 */
public class GlobalHotelDetailBackData {
    public Calendar checkinDate;
    public Calendar checkoutDate;
    public IHotelRoomPerson roomPerson;
}
