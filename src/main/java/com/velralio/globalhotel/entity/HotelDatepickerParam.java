package com.velralio.globalhotel.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 入住/离店日期选择的参数与结果，在日期选择页之间传递（Serializable 或 Gson 字符串）。
 */
public class HotelDatepickerParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 入住日期 */
    public Calendar checkInDate;
    /** 离店日期 */
    public Calendar checkOutDate;
    /** 可选的第一天 */
    public Calendar startDate;
    /** 从 startDate 起可选的天数 */
    public int dateRange;
    /** 当前城市类型：0 国内 */
    public int currentCityType;
    /** 从离店日期开始选择 */
    public boolean pickerFromCheckout;
}
