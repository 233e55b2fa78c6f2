/*
 * Robolectric test that starts the international hotel detail map screen with a hotel name and
 * coordinates, then checks that its web view was asked to load the map page bundled in the app's
 * assets. open builds the activity, sets it up and drains the main looper, and findWebView walks
 * the window's view tree to reach the WebView whose loaded URL is checked. shown and collect
 * gather the visible texts of a screen in layout order.
 */
package com.velralio.activity.hotel.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.framework.net.okhttp.HeldRequests;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
/** The hotel map opened from the international hotel detail, checking what it shows. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelDetailMapActivityTest {

    @After
    public void tearDown() {
        // requests these screens queue (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // setup() runs the lifecycle through resume, and idling the main looper then runs the
        // messages the screen posted while starting, so the view state and loaded URL are settled
        // before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** the texts the screen shows */
    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first walk in child order: a TextView's text is added only if isShown() is true, which
     * needs the view and every ancestor to be visible and attached, so texts inside hidden
     * containers are left out.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
    @Test
    public void mapLoadsTheBundledMapPage() {
        Intent intent = intent(GlobalHotelDetailMapActivity.class);
        intent.putExtra("hotel_name", "海湾酒店");
        intent.putExtra("latitude", 22.28);
        intent.putExtra("longitude", 114.16);
        GlobalHotelDetailMapActivity activity = open(GlobalHotelDetailMapActivity.class, intent);
        assertFalse(activity.isFinishing());
        // Robolectric's shadow WebView records the URL of the last loadUrl call instead of
        // rendering anything, so this checks which page was requested, not what the page shows
        // with the name and coordinates passed in.
        assertEquals("file:///android_asset/googlemap.html",
                shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Returns the first WebView met in a depth-first search in child order, or null when the tree
     * holds none.
     */
    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
