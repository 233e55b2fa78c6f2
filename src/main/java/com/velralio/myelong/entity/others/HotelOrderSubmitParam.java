/*
 * Carries the fields of a hotel booking submission (hotel, room type, room count, payment type,
 * deposit amount, stay dates) together with request headers, as public fields that are serialized
 * directly. The two stay dates are kept as Calendar objects for callers but reach JSON as
 * formatted strings through the annotated getters. A null date is rebuilt with a default before
 * formatting.
 */
package com.velralio.myelong.entity.others;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.myelong.utils.CalendarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

/**
 * @declare 酒店预定提交参数
 **/
public class HotelOrderSubmitParam implements Serializable {

    public static final String TAG = "HotelOrderSubmitParam";

    /**
     * Patch hook read by PatchProxy.proxy at the start of both date getters; when it yields a
     * supported result, that result is returned instead of the getter's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    /**
     * Assigned from HttpHeader.getHeaders() each time an instance is constructed.
     */
    public Map<String, String> Header = HttpHeader.getHeaders();

    /**
     * 酒店ID
     */
    public String HotelId = "";

    /**
     * 入住时间
     */
    public Calendar ArriveDate = CalendarUtils.getCalendarInstance();

    /**
     * 离开时间
     */
    public Calendar LeaveDate = CalendarUtils.getCalendarInstance();

    /**
     * 预订的房间数
     */
    public int RoomCount = 1;

    /**
     * 支付方式
     */
    public int PayType;

    /**
     * 担保金额
     */
    public double VouchMoney;

    /**
     * 房型名称
     */
    public String RoomTypeName = "";

    /**
     * 预订的酒店名
     */
    public String HotelName = "";

    /**
     * 取消说明
     */
    @JSONField(serialize = false)
    public String CancelDescription;

    /**
     * Both dates start from CalendarUtils.getCalendarInstance(). Moving LeaveDate forward one day
     * makes a fresh parameter describe a one-night stay until callers set real dates.
     */
    public HotelOrderSubmitParam() {
        LeaveDate.add(Calendar.DATE, 1);
    }

    @JSONField(name = "ArriveDate")
    public String getArriveDate() {
        // Gives a patch the first chance to produce the value; the formatting below runs only when
        // no patch reports isSupported.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 28818,
                new Class[]{}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null ArriveDate is replaced by a fresh instance and kept on the object, so formatting
        // never receives null; reading this getter can therefore change the field.
        if (ArriveDate == null) ArriveDate = CalendarUtils.getCalendarInstance();
        return CalendarUtils.formatCalendar(ArriveDate);
    }

    @JSONField(name = "LeaveDate")
    public String getLeaveDate() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 28819,
                new Class[]{}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null LeaveDate is rebuilt as a fresh instance plus one day, matching the constructor,
        // so if both dates were null the pair still spans one night.
        if (LeaveDate == null) {
            LeaveDate = CalendarUtils.getCalendarInstance();
            LeaveDate.add(Calendar.DATE, 1);
        }
        return CalendarUtils.formatCalendar(LeaveDate);
    }
}
