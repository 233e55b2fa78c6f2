/*
 * Builds the date strip used for booking. The single shared instance caches statutory
 * holiday/workday entries and ordinary holiday names, keyed by date string. buildDateItem turns a
 * booking date into DateItems labelled with the day, the month-day text, a weekday or holiday
 * name, and an optional price. Both set methods fill their map only while it is empty, so holiday
 * lists must be loaded before dates are built, and later lists are ignored.
 * getCurrentDateTimePosition then finds the booking date's index in the built list.
 */
package com.velralio.ft.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dp.android.elong.Utils;
import com.velralio.ft.base.manager.BaseManager;
import com.velralio.ft.entity.DateItem;
import com.velralio.ft.entity.GetStatutoryHoliday;
import com.velralio.ft.entity.HolidayEntity;
import com.velralio.utils.DateTimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatePickerManager extends BaseManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile DatePickerManager INSTANCE = null;
    /**
     * Formats with the default locale, e.g. the fifth of March becomes 3月5日.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");
    public HashMap<String, GetStatutoryHoliday.StatutoryHoliday> restWorkMap;//法定节假日/调换息日
    public HashMap<String, String> holidayMap;//常规节假日

    private DatePickerManager(Context context) {
        super(context);
        this.mContext = context;
        restWorkMap = new HashMap<String, GetStatutoryHoliday.StatutoryHoliday>();
        holidayMap = new HashMap<String, String>();
    }

    /**
     * Uses double-checked locking like the other managers; only the first caller's context is
     * kept.
     */
    public static DatePickerManager getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9514, new Class[]{Context.class}, DatePickerManager.class);
        if (result.isSupported) {
            return (DatePickerManager) result.result;
        }
        if (INSTANCE == null) {
            synchronized (DatePickerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DatePickerManager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Fills the map only when it is empty, so the first non-empty list wins and later calls do
     * nothing. Within one list, a later entry with the same holidayWorkdayDate replaces an earlier
     * one.
     */
    public void setRestWorkList(List<GetStatutoryHoliday.StatutoryHoliday> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9515, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        if (restWorkMap.isEmpty()) {
            for (GetStatutoryHoliday.StatutoryHoliday statutoryHoliday : list) {
                restWorkMap.put(statutoryHoliday.holidayWorkdayDate, statutoryHoliday);
            }
        }
    }

    /**
     * Returns null for any date with no entry; the key must match the stored holidayWorkdayDate
     * text exactly.
     */
    public GetStatutoryHoliday.StatutoryHoliday getRestWorkDay(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9516, new Class[]{String.class}, GetStatutoryHoliday.StatutoryHoliday.class);
        if (result.isSupported) {
            return (GetStatutoryHoliday.StatutoryHoliday) result.result;
        }
        if (restWorkMap == null || restWorkMap.isEmpty() || !restWorkMap.containsKey(data)) {
            return null;
        }
        return restWorkMap.get(data);
    }

    /**
     * Same rule as setRestWorkList: only the first non-empty list is stored, and duplicate dates
     * keep the last holiday.
     */
    public void setHolidayList(List<HolidayEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9517, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }

        if (holidayMap.isEmpty()) {
            for (HolidayEntity holidayEntity : list) {
                holidayMap.put(holidayEntity.date, holidayEntity.holiday);
            }
        }
    }

    /**
     * Called by getWeekDay with DateTimeUtils.formatDate output, so stored dates must use that
     * text form to be found. Returns null when a date has no entry.
     */
    public String getHoliday(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9518, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (holidayMap == null || holidayMap.isEmpty() || !holidayMap.containsKey(data)) {
            return null;
        }
        return holidayMap.get(data);
    }

    /**
     * Passes null for the reference date and prices, so the gap is measured from
     * DateTimeUtils.now() and no prices are set.
     */
    public ArrayList<DateItem> buildDateItem(Calendar bookingDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookingDate}, this, changeQuickRedirect, false, 9519, new Class[]{Calendar.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<DateItem>) result.result;
        }
        return buildDateItem(bookingDate, null, null);
    }


    public ArrayList<DateItem> buildDateItem(Calendar bookingDate,
                                             Calendar currentDate, Map<String, String> prices) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookingDate, currentDate, prices}, this, changeQuickRedirect, false, 9520, new Class[]{Calendar.class, Calendar.class, Map.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<DateItem>) result.result;
        }
        Calendar findDate;
        ArrayList<DateItem> dateItems = new ArrayList<>();
        ArrayList<Calendar> days = new ArrayList<Calendar>();

        // Shows up to 7 days before the booking date, capped by the gap so the strip does not
        // start before the reference day. Example: booking 3 days out gives 3 before and 11 after,
        // 15 days with the booking at index 3. Booking 10 days out gives 7 and 7.
        int beforeCount = 7;
        int gap;
        if (currentDate != null) {
            gap = DateTimeUtils.daysBetween(currentDate, bookingDate);
        } else {
            gap = DateTimeUtils.daysBetween(DateTimeUtils.now(), bookingDate);
        }
        beforeCount = beforeCount < gap ? beforeCount : gap;
        int afterCount = 14 - beforeCount;
        for (int i = -beforeCount; i < 0; i++) {
            findDate = DateTimeUtils.addDays(bookingDate, i);
            days.add(findDate);
        }
        // The booking Calendar itself is added, not a copy, so the reference check below can find
        // it.
        days.add(bookingDate);

        for (int i = 1; i <= afterCount; i++) {
            findDate = DateTimeUtils.addDays(bookingDate, i);
            days.add(findDate);
        }

        for (Calendar calendar : days) {
            DateItem dateItem = new DateItem();
            dateItem.calendar = calendar;
            dateItem.day = calendar.get(Calendar.DAY_OF_MONTH);
            dateItem.selectDay = dateFormat.format(calendar.getTime());
            dateItem.week = getWeekDay(calendar);
            if (prices != null && !prices.isEmpty()) {
                int price = 0;

                try {
                    // Looks up the price by the day's JSON date form. A missing or non-numeric
                    // price leaves 0, and prices are only set when a non-empty map is given.
                    price = Integer.parseInt(prices.get(Utils.toJSONDate(calendar)));
                } catch (Exception e) {
                }
                dateItem.price = price;
            }

            // Compares by reference, so only the entry added as bookingDate itself is marked
            // current.
            if (calendar == bookingDate) {
                dateItem.isCurrent = true;
            } else {
                dateItem.isCurrent = false;
            }

            dateItems.add(dateItem);
        }
        return dateItems;
    }

    /**
     * Picks the label in order: 今天 for today's date, else a holiday name for the formatted date,
     * else 周 followed by getLongWeekday's text.
     */
    private String getWeekDay(Calendar calendar) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 9521, new Class[]{Calendar.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result;
        if (DateTimeUtils.compareDate(calendar, DateTimeUtils.now()) == 0) {
            result = "今天";
        } else {
            result = getHoliday(DateTimeUtils.formatDate(calendar));
            if (TextUtils.isEmpty(result)) {
                result = "周" + DateTimeUtils.getLongWeekday(calendar);
            }
        }
        return result;
    }

    /**
     * Returns the index of the first current item, or 0 when no item is current or the list is
     * empty.
     */
    public int getCurrentDateTimePosition(ArrayList<DateItem> datas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 9522, new Class[]{ArrayList.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int count = datas.size();
        for (int i = 0; i < count; i++) {
            if (datas.get(i).isCurrent) {
                return i;
            }
        }
        return 0;
    }
}
