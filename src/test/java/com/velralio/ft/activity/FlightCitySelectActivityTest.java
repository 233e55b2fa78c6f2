package com.velralio.ft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velralio.android.ft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The flight city list opened on its international tab, as the flight search asks for it. */
@RunWith(RobolectricTestRunner.class)
public class FlightCitySelectActivityTest {

    @Test
    public void opensOnTheAskedTabWithTheSearchResultsHidden() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightCitySelectActivity.class);
        intent.putExtra("demostic_global_type", 3);
        intent.putExtra("leave_arrive_type", 0);
        intent.putExtra("short_name_start", "东京");
        FlightCitySelectActivity activity =
                Robolectric.buildActivity(FlightCitySelectActivity.class, intent).setup().get();

        assertTrue(activity.findViewById(R.id.ft_cityTabGlobal).isSelected());
        assertFalse(activity.findViewById(R.id.ft_cityTabDemostic).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.search_dropdown_parent).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cityselect_keywords_normal_flight).getVisibility());
        // the page reads its city lists in the background; closed, it leaves them unshown when they
        // come after this test
        activity.finish();
    }
}
