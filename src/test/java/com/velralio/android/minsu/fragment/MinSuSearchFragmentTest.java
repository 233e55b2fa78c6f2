/*
 * Checks the homestay search card fragment: once added to a host activity it shows its submit
 * button and keeps the clear button hidden, and tapping the city row starts the city switch
 * activity.
 */
package com.velralio.android.minsu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velralio.android.minsu.R;
import com.velralio.android.minsu.city.CitySwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MinSuSearchFragmentTest {

    @Test
    public void searchCardShowsAndItsCityRowOpensTheCitySwitch() {
        ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MinSuSearchFragment fragment = new MinSuSearchFragment();
        // commitNow attaches the fragment at once so getView is set; the looper is then idled to
        // run any work the fragment posted.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View card = fragment.getView();
        assertEquals(View.VISIBLE, card.findViewById(R.id.ms_frag_search_submmit).getVisibility());
        // nothing typed yet: the clear button stays hidden
        assertEquals(View.GONE, card.findViewById(R.id.ms_frag_search_key_content_clear).getVisibility());

        card.findViewById(R.id.ms_frag_search_select_city).performClick();
        // The started intent is recorded on the host activity, the one the fragment is attached
        // to.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CitySwitchActivity.class.getName(), next.getComponent().getClassName());
    }
}
