/*
 * Builds the calendar dialog's month-grid adapter directly over a dialog whose year and minimum
 * date are set by hand. It checks that the grid shows twelve month names and disables a month that
 * ends before the minimum.
 */
package com.dp.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dp.android.elong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomCalendarDialogTest {

    @Test
    public void monthGridShowsMonthNamesAndDisablesMonthsBeforeTheMinimum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomCalendarDialog dialog = new CustomCalendarDialog(activity);
        // viewIds, year and minDate are set directly, without going through the dialog's own
        // setup, so the adapter has what its rows read.
        dialog.viewIds = CustomCalendarDialog.resourceIds;
        dialog.year = 2024;
        // getInstance carries the current time of day, and only the year, month and day are
        // replaced on the next line.
        dialog.minDate = Calendar.getInstance();
        dialog.minDate.set(2024, Calendar.MARCH, 1);
        String[] months = activity.getResources().getStringArray(R.array.monthmode_text);
        // The month adapter is built with the dialog, the month cell layout, the cell's text view
        // id and the twelve month names.
        CustomCalendarDialog$1 adapter = new CustomCalendarDialog$1(dialog, R.layout.calendar_monthcell,
                R.id.calendar_monthcell, months);
        FrameLayout parent = new FrameLayout(activity);

        // There is one cell per entry in the monthmode_text array.
        assertEquals(12, adapter.getCount());
        View february = adapter.getView(1, null, parent);
        assertEquals(months[1], ((TextView) february.findViewById(R.id.calendar_monthcell)).getText().toString());
        // Position 1 is February 2024, which falls before the 1 March 2024 minimum, so its cell is
        // disabled.
        assertFalse(february.isEnabled());
    }
}
