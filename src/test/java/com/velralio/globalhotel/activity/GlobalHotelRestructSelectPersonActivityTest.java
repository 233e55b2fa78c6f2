/*
 * Tests for the guest picker. Each test opens the activity with the guests it starts from and the
 * hotel's child limit, then presses its plus, minus and confirm views. It then reads the counts
 * either from the screen or from the person handed back in the result intent. The first test
 * traces one case: the picker starts at (2, "5", 1), the limit is 2, and the test adds two
 * children, removes one adult and confirms.
 */
package com.velralio.globalhotel.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.globalhotel.entity.IHotelRoomPerson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalHotelRestructSelectPersonActivityTest {

    /** Opened as the detail page opens it: the current guests and the hotel's child limit. */
    private GlobalHotelRestructSelectPersonActivity open(IHotelRoomPerson person, int maxChildCount) {
        // The extras go under the keys "roomPerson" and "maxChildCount", which the activity reads
        // when it is created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalHotelRestructSelectPersonActivity.class);
        intent.putExtra("roomPerson", person);
        intent.putExtra("maxChildCount", maxChildCount);
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks when this returns.
        return Robolectric.buildActivity(GlobalHotelRestructSelectPersonActivity.class, intent).setup().get();
    }

    @Test
    public void childCountStopsAtTheHotelLimitAndAgesFollowIt() {
        GlobalHotelRestructSelectPersonActivity activity = open(new IHotelRoomPerson(2, "5", 1), 2);
        assertEquals("2", ((TextView) activity.findViewById(R.id.gh_select_person_adult)).getText().toString());

        // The page starts with one child, so the first plus brings the count to 2. The second plus
        // meets the limit of 2 and leaves it there.
        activity.findViewById(R.id.gh_select_person_child_plus).performClick();
        activity.findViewById(R.id.gh_select_person_child_plus).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.gh_select_person_child)).getText().toString());
        activity.findViewById(R.id.gh_select_person_adult_minus).performClick();
        // Confirm sets RESULT_OK and puts the edited person back under "roomPerson".
        activity.findViewById(R.id.gh_select_person_confirm).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        IHotelRoomPerson result = (IHotelRoomPerson) shadow.getResultIntent().getSerializableExtra("roomPerson");
        assertEquals(1, result.adultNum);
        assertEquals(2, result.childNum);
        // The starting child keeps age "5" and the added child shows age 0, joined with a comma.
        assertEquals("5,0", result.childAges);
    }

    @Test
    public void adultsNeverDropBelowOne() {
        // The picker starts from one adult and a child limit of 0, so minus and plus should both
        // be refused.
        GlobalHotelRestructSelectPersonActivity activity = open(new IHotelRoomPerson(1, "", 0), 0);
        activity.findViewById(R.id.gh_select_person_adult_minus).performClick();
        activity.findViewById(R.id.gh_select_person_child_plus).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.gh_select_person_adult)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.gh_select_person_child)).getText().toString());
    }
}
