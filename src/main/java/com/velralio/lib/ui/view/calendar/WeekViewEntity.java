/*
 * isMonthHeader tells whether monthCalendar or weekStartDate is the field in use; all fields are
 * public and start null or false.
 */
package com.velralio.lib.ui.view.calendar;

import java.util.Calendar;

/**
 * 日历列表中的一行：月份标题行，或一周的日期行。
 */
public class WeekViewEntity {
    public boolean isMonthHeader;
    /** 标题行所属的月份 */
    public Calendar monthCalendar;
    /** 日期行的第一天 */
    public Calendar weekStartDate;
    public boolean isWeekFirstRow;
    public boolean isWeekLastRow;
}
