package com.velralio.ft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velralio.android.ft.R;
import com.velralio.ft.entity.FlightDatePickerParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Calendar;

/** The flight calendar opened through its route, with the param the flight pages hand it. */
@RunWith(RobolectricTestRunner.class)
public class FlightDatePickerActivityTest {

    private FlightDatePickerActivity open(boolean roundWay) {
        ShadowChoreographer.setPaused(true);
        FlightDatePickerParam param = new FlightDatePickerParam();
        param.startDate = Calendar.getInstance();
        param.selectedDay = Calendar.getInstance();
        param.selectedDay.add(Calendar.DATE, 3);
        param.dateRange = 60;
        param.isRoundWay = roundWay;
        if (roundWay) {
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
        assertEquals(View.GONE, activity.findViewById(R.id.date_picker_holder).getVisibility());
    }

    @Test
    public void roundTripShowsTheDepartureAndReturnTabs() {
        FlightDatePickerActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.date_picker_holder).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_contain).getVisibility());
    }
}
