/*
 * Adds nothing to the library class but its own serialVersionUID, so instances serialize under
 * this subclass's name.
 */
package com.velralio.globalhotel.entity;

/**
 * 入住/离店日期选择的参数与结果，在日期选择页之间传递（Serializable 或 Gson 字符串）：
 * 字段同 com.velralio.lib.ui.view.calendar.HotelDatepickerParam，国际酒店页以本包的名字使用。
 */
public class HotelDatepickerParam extends com.velralio.lib.ui.view.calendar.HotelDatepickerParam {
    private static final long serialVersionUID = 1L;
}
