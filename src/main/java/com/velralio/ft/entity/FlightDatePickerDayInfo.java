/*
 * Holds the state of one flight calendar cell as plain fields with no logic. enabled and checked
 * also have accessors that read and write those same public fields.
 */
package com.velralio.ft.entity;

import java.util.Calendar;

/**
 * 机票日历中的一天：日期、展示文字与选中/往返等状态。
 */
public class FlightDatePickerDayInfo {

    private Calendar calendar;
    private String day;
    /**
     * Whether the day can be picked; isEnabled and setEnabled use this same field.
     */
    public boolean enabled;
    /** 去程选中 */
    public boolean checked;
    /** 返程选中 */
    public boolean checkedBack;
    /** 去返同一天 */
    public boolean isSameDay;
    /** 往返选择中 */
    public boolean isReturn;
    /** 标记为可选的返程日 */
    public boolean isMark;
    /** 去程与返程之间的背景 */
    public boolean isSecBackground;
    /** yyyy-MM-dd，用于查节假日 */
    public String dateStr;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
