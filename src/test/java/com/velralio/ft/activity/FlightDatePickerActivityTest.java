/*
 * Opens the flight calendar activity with a FlightDatePickerParam in its intent, then checks what
 * it shows and what it returns. open builds a param starting today with a 60-day range. For a
 * round trip it adds a return day two days after the selected day. Two tests check which trip tabs
 * are visible. A third builds the calendar from the intent a web bridge call starts, taps days
 * until it finishes, and expects the page's start date back. The last taps the final tappable day
 * of a short range and expects that range's last day. Each test pauses the Choreographer first, so
 * frame callbacks wait during setup.
 */
package com.velralio.ft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dp.android.web.WebViewJsInteraction;
import com.velralio.android.ft.R;
import com.velralio.ft.entity.FlightDatePickerParam;
import com.velralio.ft.widget.FlightDatePickerDayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Calendar;

/** The flight calendar opened through its route, with the param the flight pages hand it. */
@RunWith(RobolectricTestRunner.class)
public class FlightDatePickerActivityTest {

    /**
     * Builds the activity through create, start and resume, so the views are ready when the tests
     * read them.
     */
    private FlightDatePickerActivity open(boolean roundWay) {
        ShadowChoreographer.setPaused(true);
        FlightDatePickerParam param = new FlightDatePickerParam();
        param.startDate = Calendar.getInstance();
        param.selectedDay = Calendar.getInstance();
        // The departure is selected three days after today, which lies well inside the 60-day
        // range.
        param.selectedDay.add(Calendar.DATE, 3);
        param.dateRange = 60;
        param.isRoundWay = roundWay;
        if (roundWay) {
            // Cloned so that adding two days moves only the return day and not selectedDay.
            param.selectedDayReturn = (Calendar) param.selectedDay.clone();
            param.selectedDayReturn.add(Calendar.DATE, 2);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightDatePickerActivity.class);
        intent.putExtra(FlightDatePickerParam.TAG, param);
        return Robolectric.buildActivity(FlightDatePickerActivity.class, intent).setup().get();
    }

    @Test
    public void oneWayShowsTheMonthsWithoutTheTripTabs() {
        FlightDatePickerActivity activity = open(false);
        ListView list = (ListView) activity.findViewById(R.id.date_list);
        // the empty header plus at least the month headers and weeks of the 60 days
        assertTrue(list.getAdapter().getCount() > 3);
        // With a one-way param, the departure and return tabs are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.date_picker_holder).getVisibility());
    }

    @Test
    public void roundTripShowsTheDepartureAndReturnTabs() {
        FlightDatePickerActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.date_picker_holder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_contain).getVisibility());
    }

    @Test
    public void aFlightPagesStartDateAskOpensTheCalendarOnItsDates() {
        ShadowChoreographer.setPaused(true);
        // the web page asking (not shown, so nothing holds back what the bridge posts)
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        Calendar start = Calendar.getInstance();
        String day = String.format("%tF", start);
        // Only the activity is passed, which is all this call needs. The date goes in as
        // yyyy-MM-dd through %tF, the same format the result is compared in.
        new WebViewJsInteraction(null, page, null).flightSelectStartDate("cb",
                "{\"startDate\":\"" + day + "\",\"dateRange\":60,\"isRoundWay\":false}");
        // Runs what the bridge posted to the main looper, which starts the calendar from page.
        shadowOf(Looper.getMainLooper()).idle();
        // Reset after the call because the field is static and would otherwise carry over into
        // later tests.
        WebViewJsInteraction.jsInteraction = null;
        // The extras of the started intent are copied onto a new intent, so Robolectric can build
        // the calendar with exactly what the bridge sent.
        Intent asked = shadowOf(page).getNextStartedActivity();
        FlightDatePickerActivity calendar = Robolectric.buildActivity(FlightDatePickerActivity.class,
                new Intent(page, FlightDatePickerActivity.class).putExtras(asked.getExtras())).setup().get();

        // a one-way pick answers at once, with the page's start date
        ListView list = (ListView) calendar.findViewById(R.id.date_list);
        // Stops once the activity is finishing, which means a tap has set a result. The test
        // expects the first tappable day to be the page's start date.
        for (int i = 0; i < list.getAdapter().getCount() && !calendar.isFinishing(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int d = 0; row instanceof ViewGroup && d < ((ViewGroup) row).getChildCount() && !calendar.isFinishing(); d++) {
                View cell = ((ViewGroup) row).getChildAt(d);
                // Only cells with a click listener can be picked; other day cells are skipped.
                if (cell instanceof FlightDatePickerDayView && cell.hasOnClickListeners()) {
                    cell.performClick();
                }
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        Calendar goDate = (Calendar) shadowOf(calendar).getResultIntent().getSerializableExtra("goDate");
        // Compared as yyyy-MM-dd strings, so the time of day does not affect the check.
        assertEquals(day, String.format("%tF", goDate));
    }

    @Test
    public void daysPastTheRangeCannotBePicked() {
        ShadowChoreographer.setPaused(true);
        // a 20-day range that ends before the end of its month, so the grid shows days past it
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 20);
        // When today plus 20 days is the month's last day, for example day 11 of a 31-day month,
        // the range is cut to 19. The range then ends on day 30, and day 31 is shown but cannot be
        // picked.
        int range = end.get(Calendar.DAY_OF_MONTH) == end.getActualMaximum(Calendar.DAY_OF_MONTH) ? 19 : 20;
        FlightDatePickerParam param = new FlightDatePickerParam();
        param.startDate = Calendar.getInstance();
        param.selectedDay = Calendar.getInstance();
        param.dateRange = range;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightDatePickerActivity.class);
        intent.putExtra(FlightDatePickerParam.TAG, param);
        ActivityController<FlightDatePickerActivity> controller =
                Robolectric.buildActivity(FlightDatePickerActivity.class, intent).setup();
        FlightDatePickerActivity calendar = controller.get();

        // the last day that takes a tap is the range's last day
        ListView list = (ListView) calendar.findViewById(R.id.date_list);
        View last = null;
        // Scans every row and keeps the last cell that has a listener, which should be the range's
        // final day.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int d = 0; row instanceof ViewGroup && d < ((ViewGroup) row).getChildCount(); d++) {
                View cell = ((ViewGroup) row).getChildAt(d);
                if (cell instanceof FlightDatePickerDayView && cell.hasOnClickListeners()) {
                    last = cell;
                }
            }
        }
        last.performClick();
        // A one-way pick returns pickedDate, which is compared by day with today plus the range.
        Calendar picked = (Calendar) shadowOf(calendar).getResultIntent().getSerializableExtra("pickedDate");
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.add(Calendar.DATE, range);
        assertEquals(String.format("%tF", rangeEnd), String.format("%tF", picked));
        // Runs the rest of the lifecycle, so the activity does not outlive this test.
        controller.pause().stop().destroy();
    }
}
