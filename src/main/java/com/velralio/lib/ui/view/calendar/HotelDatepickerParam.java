/*
 * Mutable holder read and written through public fields; it is Serializable with a fixed
 * serialVersionUID, so the object and its Calendar fields serialize together.
 */
package com.velralio.lib.ui.view.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 酒店日期选择页的参数与结果：入住、离店日期，可选的起始日期和天数范围。
 */
public class HotelDatepickerParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public Calendar checkInDate;
    public Calendar checkOutDate;
    public Calendar startDate;
    public int dateRange;
    public int currentCityType;
    public boolean pickerFromCheckout;
}
