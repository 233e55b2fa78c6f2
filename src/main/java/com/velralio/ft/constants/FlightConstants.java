package com.velralio.ft.constants;

/**
 * 机票模块常量与进程内标记。
 */
public class FlightConstants {

    /** 本进程内是否首次打开国际往返日历（首次提示价格为往返总价） */
    public static boolean isFirstDatePicker = true;
}
