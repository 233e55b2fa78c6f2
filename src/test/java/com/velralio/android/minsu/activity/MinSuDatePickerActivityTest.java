package com.velralio.android.minsu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.base.utils.BasePrefUtil;
import com.velralio.lib.ui.view.calendar.DatePickerRecyclerView;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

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
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_MONTH, 1);
        HotelDatepickerParam params = new HotelDatepickerParam();
        params.checkInDate = in;
        params.checkOutDate = out;
        Bundle bundle = new Bundle();
        bundle.putSerializable("HotelDatepickerParam", params);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinSuDatePickerActivity.class).putExtras(bundle);
        MinSuDatePickerActivity activity = Robolectric.buildActivity(MinSuDatePickerActivity.class, intent).setup().get();

        Calendar pickedIn = (Calendar) in.clone();
        pickedIn.add(Calendar.DAY_OF_MONTH, 3);
        Calendar pickedOut = (Calendar) in.clone();
        pickedOut.add(Calendar.DAY_OF_MONTH, 5);
        // the calendar reports the picked days through its listener interface
        DatePickerRecyclerView.OnDatePickerListener listener = activity;
        listener.onDateSelected(pickedIn);
        assertTrue(listener.onRangeSelected(pickedIn, pickedOut));

        activity.findViewById(com.velralio.lib.ui.view.R.id.hotel_date_picker_sure).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        HotelDatepickerParam result = (HotelDatepickerParam) shadow.getResultIntent().getSerializableExtra("HotelDatepickerParam");
        assertEquals(pickedIn, result.checkInDate);
        assertEquals(pickedOut, result.checkOutDate);
        assertTrue(activity.isFinishing());
    }
}
