/*
 * Checks that the push-open transfer screen, launched with a url extra, starts the home tabs with
 * a route extra derived from that url and then finishes. The tearDown puts the shared HeldRequests
 * gate back into its held state after each test.
 */
package com.dp.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velralio.activity.others.TabHomeActivity;
import com.velralio.framework.net.okhttp.HeldRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushOpenTransferActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // the screen releases the client's held requests: hold them again for the next test
        HeldRequests.drop();
        HeldRequests.hold();
    }

    @Test
    public void notificationIntentOpensTheRouteItNamesAndCloses() {
        // Held requests are released before the screen is built, and tearDown holds them again
        // afterwards.
        HeldRequests.drop();
        // gotohome opens the hotel search route: the home tabs, handed the route to pick the card
        Intent intent = new Intent(app, PushOpenTransferActivity.class)
                .putExtra("url", "gotohome").putExtra("title", "Sale").putExtra("pushId", "p1");

        // setup() drives the activity through creation to resumed, and its shadow records any
        // activity it starts and any finish() it calls along the way.
        PushOpenTransferActivity activity = Robolectric.buildActivity(PushOpenTransferActivity.class, intent).setup().get();

        // getNextStartedActivity returns the earliest recorded start, or null if none, in which
        // case the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), started.getComponent().getClassName());
        // The url "gotohome" reaches the home tabs as the route string "hotel/search".
        assertEquals("hotel/search", started.getStringExtra("ELONG_ROUTE_PARAMS"));
        assertTrue(activity.isFinishing());
    }
}
