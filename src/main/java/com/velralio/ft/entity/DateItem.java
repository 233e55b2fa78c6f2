/*
 * Carries one calendar day's date, day number, weekday text, price and display flags.
 */
package com.velralio.ft.entity;

import java.util.Calendar;

public class DateItem {
    public Calendar calendar;
    public int day;
    public boolean isCurrent;
    public int price;
    public String selectDay;
    public String week;
}
