/*
 * Tests how the date picker adapter turns day taps into a check-in and check-out pair. The adapter
 * is built with December 15, 2026 at 15:30 as its first day, and it reports a finished range
 * through onDatesPicked, which the subclass records in a list. Taps that don't finish a range
 * leave the list empty and are checked through the adapter's getters. A last test checks which
 * month row is selected for a given check-in.
 */
package com.velralio.hotel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelDatePickerNewAdapterTest {
    /**
     * Ranges reported through onDatesPicked; JUnit creates a new test instance per test, so the
     * list starts empty each time.
     */
    private final List<Calendar[]> picked = new ArrayList<Calendar[]>();
    private HotelDatePickerNewAdapter adapter;

    private static Calendar day(int year, int month, int dayOfMonth) {
        // clear() drops the current time and fields, so the result is exactly 15:30 on the given
        // day.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth, 15, 30);
        return c;
    }

    @Before
    public void setUp() {
        // The first day carries 15:30 too, so the comparisons below must ignore the time of day.
        adapter = new HotelDatePickerNewAdapter(RuntimeEnvironment.getApplication(), day(2026, Calendar.DECEMBER, 15)) {
            @Override
            public void onDatesPicked(Calendar checkInDate, Calendar checkOutDate) {
                picked.add(new Calendar[]{checkInDate, checkOutDate});
            }
        };
    }

    @Test
    public void aLaterSecondDayEndsTheChoice() {
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 20));
        assertEquals(0, picked.size());
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 22));
        assertEquals(1, picked.size());
        assertEquals(20, picked.get(0)[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(22, picked.get(0)[1].get(Calendar.DAY_OF_MONTH));
        // The reported check-in has hour 0 although the tapped day was at 15:30, so the adapter
        // drops the time.
        assertEquals(0, picked.get(0)[0].get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void theSameOrAnEarlierDayPicksCheckInAgain() {
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 20));
        // A second tap on the check-in day, or on an earlier day, replaces the check-in and
        // reports nothing; the last tap leaves check-in 18 with no check-out.
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 20));
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 18));
        assertEquals(0, picked.size());
        assertEquals(18, adapter.getCheckInDate().get(Calendar.DAY_OF_MONTH));
        assertNull(adapter.getCheckOutDate());
    }

    @Test
    public void daysBeforeTheFirstDayAreIgnored() {
        // The 14th falls before the first day, so no check-in is set.
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 14));
        assertNull(adapter.getCheckInDate());
        // the first day itself counts, late in the day too
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 15));
        assertEquals(15, adapter.getCheckInDate().get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aPickedRangeStartsANewChoice() {
        // With a full range already chosen, the next tap starts a new check-in instead of ending
        // the range.
        adapter.setSelectedDates(day(2026, Calendar.DECEMBER, 20), day(2026, Calendar.DECEMBER, 21));
        adapter.onDayClick(day(2026, Calendar.DECEMBER, 25));
        assertEquals(0, picked.size());
        assertEquals(25, adapter.getCheckInDate().get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void theSelectedRowIsTheCheckInMonth() {
        // Row 0 is the first day's month, December 2026; February 2027 is two months later, so row
        // 2.
        assertEquals(0, adapter.getSelectedPosition());
        adapter.setSelectedDates(day(2027, Calendar.FEBRUARY, 3), day(2027, Calendar.FEBRUARY, 4));
        assertEquals(2, adapter.getSelectedPosition());
        assertEquals(Calendar.FEBRUARY, adapter.getItem(2).get(Calendar.MONTH));
        adapter.setSelectedDates(day(2028, Calendar.FEBRUARY, 3), day(2028, Calendar.FEBRUARY, 4));
        // A check-in 14 months after the first month is expected on the last row, MONTH_COUNT - 1.
        assertEquals(HotelDatePickerNewAdapter.MONTH_COUNT - 1, adapter.getSelectedPosition());
    }
}
