/*
 * Base class for screen tests: it makes a fresh caller activity before each test and drops held
 * requests after each one. Screens open either through a plain intent from that caller, through a
 * route whose started intent is captured and checked, or through an intent a test builds itself.
 * Every path ends in open, which takes the activity through setup and drains the main looper.
 * assertTitle reads the shared header title view.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.net.okhttp.HeldRequests;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Opens account screens the way their callers do: by route where the app routes, else by class. */
public abstract class ScreenTestSupport {

    /**
     * The caller that intents and routes start from; subclasses read its shadow for started
     * activities.
     */
    protected Activity from;

    @Before
    public void setUpCaller() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void clearDeferredRequests() {
        // requests these screens queued (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    /**
     * Setup runs create, start and resume; the looper is then drained so work posted during them
     * has run before the caller asserts.
     */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * For screens opened by class with no extras.
     */
    protected <T extends Activity> T direct(Class<T> cls) {
        return open(cls, new Intent(from, cls));
    }

    /**
     * Routing only records an intent on the caller, so the intent is fetched and its target class
     * checked against cls before the activity is built from it. A route that resolves elsewhere
     * fails here, not later in a cast.
     */
    protected <T extends Activity> T route(RouteConfig config, Class<T> cls) {
        RouteCenter.openRoute(from, config.getRoutePath());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /**
     * Works only on screens whose layout includes the common header with its title view.
     */
    protected static void assertTitle(String expected, Activity activity) {
        assertEquals(expected, ((TextView) activity.findViewById(R.id.common_head_title)).getText().toString());
    }
}
