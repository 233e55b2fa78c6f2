/*
 * Forwards analytics events to MVTTools.recordInfoEvent. First, when the event has an "etinf" JSON
 * object, it stamps that object with a hotel log type of 1 and the device's time-zone offset as a
 * "GMT" plus whole-hours string. getGmtOffset builds that string from the default time zone's raw
 * offset.
 */
package com.velralio.hotel.utils;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

public class HotelAnalyticsEventTools extends MVTTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void recordEvent(String pageId, String eventId, InfoEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pageId, eventId, event}, null, changeQuickRedirect, true, 23505, new Class[]{String.class, String.class, InfoEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pageId, eventId, event}, null, changeQuickRedirect, true, 23505, new Class[]{String.class, String.class, InfoEvent.class}, Void.TYPE);
            return;
        }
        // Only a JSONObject under "etinf" is changed; a missing key or a value of another type is
        // forwarded untouched, and a null event throws NullPointerException here.
        if (event.containsKey("etinf")) {
            Object obj = event.get("etinf");
            if (obj != null && (obj instanceof JSONObject)) {
                JSONObject jsonObject = (JSONObject) obj;
                jsonObject.put("hotellogtype", (Object) Integer.valueOf(1));
                jsonObject.put("timezone", (Object) getGmtOffset());
            }
        }
        MVTTools.recordInfoEvent(pageId, eventId, event);
    }

    private static String getGmtOffset() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 23506, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 23506, new Class[0], String.class);
        }
        Calendar cal = Calendar.getInstance();
        // The raw offset is in milliseconds and leaves out daylight saving, so summer time does
        // not change the result.
        int zoneOffset = cal.getTimeZone().getRawOffset();
        StringBuilder append = new StringBuilder().append("GMT");
        String str = zoneOffset >= 0 ? "+" : "";
        // Integer division truncates to whole hours. 19800000 ms gives "GMT+5", -12600000 ms gives
        // "GMT-3" with the minus coming from the number itself, and 0 gives "GMT+0".
        return append.append(str).append(zoneOffset / 3600 / 1000).toString();
    }
}
