/*
 * Drives the homestay date picker activity. The first case checks that a range reported through
 * its listener is returned on confirm as the activity's result. The second checks that, when a
 * six-row month comes first, the next month's first week row starts on that month's first day. The
 * activity is launched with a serialized HotelDatepickerParam extra under the same key its result
 * uses. The second case also replaces the calendar's range and listener, binds view holders by
 * hand, lays out one week row and taps it, finding views with find.
 */
package com.velralio.android.minsu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.base.utils.BasePrefUtil;
import com.velralio.lib.ui.view.ElongCalendarView;
import com.velralio.lib.ui.view.calendar.DatePickerRecyclerView;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.lib.ui.view.calendar.WeekViewNew;
import com.velralio.utils.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MinSuDatePickerActivityTest {

    @Test
    public void rangePickedInTheCalendarComesBackOnConfirm() {
        // the app's preference id is stored, so that BasePrefUtil.init (run by the calendar's
        // holiday lookup) skips making one through MD5, whose algorithm name is blank in the code
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        // opened as the homestay search card opens it
        Calendar in = CalendarUtils.getCalendarInstance();
        // Cloned so that adding a day to out does not move in, giving a one-night stay.
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_MONTH, 1);
        HotelDatepickerParam params = new HotelDatepickerParam();
        params.checkInDate = in;
        params.checkOutDate = out;
        Bundle bundle = new Bundle();
        bundle.putSerializable("HotelDatepickerParam", params);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinSuDatePickerActivity.class).putExtras(bundle);
        // setup runs create through resume, so the calendar is built from the extra before the
        // test acts.
        MinSuDatePickerActivity activity = Robolectric.buildActivity(MinSuDatePickerActivity.class, intent).setup().get();

        Calendar pickedIn = (Calendar) in.clone();
        pickedIn.add(Calendar.DAY_OF_MONTH, 3);
        Calendar pickedOut = (Calendar) in.clone();
        // A two-night stay three days out, unlike the launch dates, so a matching result can only
        // come from this pick.
        pickedOut.add(Calendar.DAY_OF_MONTH, 5);
        // the calendar reports the picked days through its listener interface
        DatePickerRecyclerView.OnDatePickerListener listener = activity;
        listener.onDateSelected(pickedIn);
        // onDateSelected for the first day comes before onRangeSelected, in the order the calendar
        // reports them; true means the range was accepted.
        assertTrue(listener.onRangeSelected(pickedIn, pickedOut));

        // The confirm button belongs to the calendar library's layout, hence that library's R
        // class.
        activity.findViewById(com.velralio.lib.ui.view.R.id.hotel_date_picker_sure).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        HotelDatepickerParam result = (HotelDatepickerParam) shadow.getResultIntent().getSerializableExtra("HotelDatepickerParam");
        // Calendar.equals compares the time and the calendar settings, so the result must carry
        // these instants exactly, not just the same days.
        assertEquals(pickedIn, result.checkInDate);
        assertEquals(pickedOut, result.checkOutDate);
        // Confirming also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMonthAfterASixWeekMonthStartsWithItsFirstWeek() {
        // The same stored id as in the first case; Robolectric gives each test a fresh
        // application, so it is written again.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        Calendar in = CalendarUtils.getCalendarInstance();
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_MONTH, 1);
        HotelDatepickerParam params = new HotelDatepickerParam();
        params.checkInDate = in;
        params.checkOutDate = out;
        Bundle bundle = new Bundle();
        bundle.putSerializable("HotelDatepickerParam", params);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinSuDatePickerActivity.class).putExtras(bundle);
        // The controller is kept so the activity can be torn down at the end.
        ActivityController<MinSuDatePickerActivity> controller = Robolectric.buildActivity(MinSuDatePickerActivity.class, intent).setup();
        MinSuDatePickerActivity activity = controller.get();

        // June 2024 takes six week rows and July 2024 five; the stay is in June
        Calendar from = CalendarUtils.getCalendarInstance();
        // Only year, month and day are set; the time of day stays as getCalendarInstance gave it.
        from.set(2024, Calendar.JUNE, 15);
        Calendar to = (Calendar) from.clone();
        to.set(2024, Calendar.AUGUST, 31);
        Calendar stayIn = (Calendar) from.clone();
        stayIn.set(2024, Calendar.JUNE, 16);
        Calendar stayOut = (Calendar) from.clone();
        stayOut.set(2024, Calendar.JUNE, 17);
        final List<Calendar> picked = new ArrayList<>();
        ElongCalendarView calendarView = (ElongCalendarView) activity.findViewById(com.velralio.android.minsu.R.id.minsu__calendarview);
        // Replaces the shown range with 15 June to 31 August, three months, and replaces the
        // listener with one that records each selected day.
        calendarView.setRangePickerParams(false, from, to, stayIn, stayOut, "入住", "离店", new DatePickerRecyclerView.OnDatePickerListener() {
            @Override
            public void onDateSelected(Calendar date) {
                picked.add(date);
            }

            @Override
            public boolean onRangeSelected(Calendar startDate, Calendar endDate) {
                return true;
            }
        });

        // items are June's header and weeks, then July's header and weeks
        RecyclerView months = (RecyclerView) activity.findViewById(com.velralio.lib.ui.view.R.id.datepickerview_hotel_civil);
        // With a header item and a weeks item per month, positions 0 and 1 are June's and 2 is
        // July's header, so 3 is July's weeks item, which holds the nested RecyclerView.
        RecyclerView.ViewHolder july = months.getAdapter().createViewHolder(months, 0);
        months.getAdapter().bindViewHolder(july, 3);
        RecyclerView weeks = find(july.itemView, RecyclerView.class);
        RecyclerView.ViewHolder firstWeek = weeks.getAdapter().createViewHolder(weeks, 0);
        // Position 0 of July's weeks, the row that must hold 1 July.
        weeks.getAdapter().bindViewHolder(firstWeek, 0);
        WeekViewNew row = find(firstWeek.itemView, WeekViewNew.class);
        // If the seven days share the 700-pixel width equally, each column is 100 pixels wide, so
        // x = 150 falls in the second column; the height is left to the view.
        row.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 700, row.getMeasuredHeight());

        // 1 July 2024 is a Monday, the second column of the row
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, row.getMeasuredHeight() / 2f, 0));

        // Exactly one pick shows that the tap selected a single day, and it is 1 July rather than
        // a June day sharing the row.
        assertEquals(1, picked.size());
        assertEquals(Calendar.JULY, picked.get(0).get(Calendar.MONTH));
        assertEquals(1, picked.get(0).get(Calendar.DAY_OF_MONTH));
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match of the type, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
