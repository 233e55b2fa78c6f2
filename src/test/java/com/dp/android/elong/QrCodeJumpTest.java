/*
 * Tests QrCodeJump's check-in/check-out rules and where scanned codes lead. day builds yyyy-MM-dd
 * strings a number of days from today in Beijing time; these feed isDateRangeValid directly and go
 * into links whose r parameter holds comma-separated fields: a leading field, the two dates, a
 * hotel id and a channel. Each link is handled on a plain activity, and the started intent is read
 * back: its target class, its channel extra and the HotelInfoRequestParam JSON, whose dates
 * daysFromToday turns back into offsets. The hotel tests first store a preference id and call
 * BasePrefUtil.init, as the request param's header needs.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.utils.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Scanned hotel codes carry check-in/check-out dates; only a sensible range is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJumpTest {

    /**
     * For example day(-1) is yesterday and day(3) the day three days on, both as Beijing dates.
     */
    private static String day(int fromToday) {
        Calendar c = CalendarUtils.getCalendarInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Formats in GMT+8 so the string names the Beijing day even when the test machine's zone
        // is different.
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(c.getTime());
    }

    /** days from today, read in Beijing time as the app sets the dates */
    private static int daysFromToday(Calendar date) {
        Calendar beijing = CalendarUtils.getCalendarInstance();
        // Both calendars come from getCalendarInstance, so the date and today are compared in the
        // same zone.
        beijing.setTimeInMillis(date.getTimeInMillis());
        return CalendarUtils.a(beijing, CalendarUtils.getCalendarInstance());
    }

    @Test
    public void dateRangeRules() {
        // One night from today is the shortest accepted stay.
        assertTrue(QrCodeJump.isDateRangeValid(day(0), day(1)));
        // Twenty nights, days 3 to 23, is accepted, while 21 nights below is not.
        assertTrue(QrCodeJump.isDateRangeValid(day(3), day(23)));
        assertFalse(QrCodeJump.isDateRangeValid(day(2), day(1)));    // check-out before check-in
        assertFalse(QrCodeJump.isDateRangeValid(day(-1), day(1)));   // check-in already past
        assertFalse(QrCodeJump.isDateRangeValid(day(3), day(24)));   // more than 20 nights
        // Only fifteen nights, yet it is refused because check-out lies too far ahead.
        assertFalse(QrCodeJump.isDateRangeValid(day(170), day(185))); // check-out half a year out
        // An empty check-in is refused with a false result, not an exception.
        assertFalse(QrCodeJump.isDateRangeValid("", day(1)));
    }

    @Test
    public void hotelDetailCodeOpensDetailsWithItsDatesOrTodayWhenTheyDoNotHold() {
        // the request param's header reads the app preferences; as in GlobalsStartTest, an id is
        // stored first so that BasePrefUtil.init skips the MD5 step whose algorithm name is blank
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Days 3 and 5 give two nights within every rule above, so the link's dates are kept.
        QrCodeJump.handleQrCode(activity, "https://qr.example/h?r=0101," + day(3) + "," + day(5) + ",40101001,ch1", false);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velralio.hotel.activity.HotelDetailsActivity", detail.getComponent().getClassName());
        assertEquals("ch1", detail.getStringExtra("orderH5channel"));
        HotelInfoRequestParam param = JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam"), HotelInfoRequestParam.class);
        assertEquals("40101001", param.HotelId);
        assertEquals(3, daysFromToday(param.CheckInDate));
        assertEquals(5, daysFromToday(param.CheckOutDate));

        // Days 3 to 30 are 27 nights, over the limit, so the dates fall back to today and
        // tomorrow.
        QrCodeJump.handleQrCode(activity, "https://qr.example/h?r=0101," + day(3) + "," + day(30) + ",40101001,ch1", false);
        detail = shadowOf(activity).getNextStartedActivity();
        param = JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam"), HotelInfoRequestParam.class);
        assertEquals(0, daysFromToday(param.CheckInDate));
        assertEquals(1, daysFromToday(param.CheckOutDate));
        // With the dates refused, the channel is not passed on either.
        assertEquals("", detail.getStringExtra("orderH5channel"));
    }

    @Test
    public void aHotelCodeWhoseLinkAlsoCarriesAFlagWithoutValueStillOpensTheHotel() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        try {
            // A share parameter with no value comes before r; the hotel fields must still be read
            // from r.
            QrCodeJump.handleQrCode(page.get(), "https://qr.example/h?share&r=0101," + day(3) + "," + day(5) + ",40101001,ch1", false);
            Intent detail = shadowOf(page.get()).getNextStartedActivity();
            assertEquals("com.velralio.hotel.activity.HotelDetailsActivity", detail.getComponent().getClassName());
            HotelInfoRequestParam param = JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam"), HotelInfoRequestParam.class);
            assertEquals("40101001", param.HotelId);
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void anUnreadableGlobalHotelCodeOpensThisAppsHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The r value has a single field after its leading one, so there is no hotel to open and
        // the code leads to TabHomeActivity.
        QrCodeJump.handleQrCode(activity, "https://qr.example/h?r=0401,x", false);
        assertEquals(new ComponentName(activity, TabHomeActivity.class), shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
