/*
 * Checks how RNBusinessConfigUtils opens the React Native screens. startRNMainActivity starts
 * MainActivity with the page name and with the params map written as JSON, and drops a second
 * start made within three seconds. buildRNActivityIntent aims at RNActivity and carries the
 * business name and a props Bundle. Each target activity is then created from its intent to show
 * it stays open.
 */
package com.velralio.android.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.utils.rnbizconfig.RNBusinessConfigUtils;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** React Native pages: no engine here, the pages open empty with what they were asked for. */
@RunWith(RobolectricTestRunner.class)
public class RnScreensTest {

    /**
     * Setting it back to 0 puts the last start far in the past, so a start in the next test is not
     * dropped.
     */
    @After
    public void tearDown() {
        // the 3-second guard against repeated starts is static
        ReflectionHelpers.setStaticField(RNBusinessConfigUtils.class, "lastStartTime", 0L);
    }

    @Test
    public void mainPageIsAskedForThePageAndItsParams() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A params map with one entry, which reaches the intent as a JSON string under params.
        RNBusinessConfigUtils.startRNMainActivity(from, "tcel_hotel", "hotelList", Collections.singletonMap("cityId", "0101"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("hotelList", intent.getStringExtra("page"));
        assertEquals("{\"cityId\":\"0101\"}", intent.getStringExtra("params"));
        // The activity started from that intent stays open instead of finishing at once.
        assertFalse(Robolectric.buildActivity(MainActivity.class, intent).setup().get().isFinishing());
        // a second start within three seconds is dropped
        RNBusinessConfigUtils.startRNMainActivity(from, "tcel_hotel", "hotelList", null);
        // No new activity was started, so getNextStartedActivity returns null.
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void productPageCarriesTheDiscoveryTabsProps() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle props = new Bundle();
        props.putString("tab", "discover");
        Intent intent = RNBusinessConfigUtils.buildRNActivityIntent(from, "tcel_ucenter", true, props);
        assertEquals(RNActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tcel_ucenter", intent.getStringExtra("business"));
        // The whole Bundle travels under initialProps.
        assertEquals("discover", intent.getBundleExtra("initialProps").getString("tab"));
        assertFalse(Robolectric.buildActivity(RNActivity.class, intent).setup().get().isFinishing());
    }
}
