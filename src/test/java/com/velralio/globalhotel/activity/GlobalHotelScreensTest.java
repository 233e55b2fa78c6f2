/*
 * Each test builds a screen's activity from its class with a bare intent, lets the main looper run
 * what the screen posted, and gathers the text of every TextView that is visible. It then checks
 * that one of those texts is exactly the expected title. The walk starts at the window's decor
 * view and goes down depth first through every ViewGroup.
 */
package com.velralio.globalhotel.activity;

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


/** International hotel screens opened by their routes, checking the title each shows. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelScreensTest {

    @After
    public void tearDown() {
        // requests these screens queue (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Running the tasks posted during setup lets titles that are set after resume show before
        // the texts are read.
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

    private static void collect(View v, List<String> out) {
        // isShown() is true only when the view and all its ancestors are visible and attached, so
        // hidden titles are skipped.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // Children are visited in order, so the list follows the view tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void GlobalHotelOrderListActivityShowsItsTitle() {
        // contains() needs a whole TextView's text to equal the title; a longer text that only
        // includes it does not match.
        assertTrue(shown(open(GlobalHotelOrderListActivity.class, intent(GlobalHotelOrderListActivity.class))).contains("国际酒店订单"));
    }

    @Test
    public void GlobalHotelRestructOrderSuccessActivityShowsItsTitle() {
        assertTrue(shown(open(GlobalHotelRestructOrderSuccessActivity.class, intent(GlobalHotelRestructOrderSuccessActivity.class))).contains("预订成功"));
    }

    @Test
    public void GlobalHotelRestructSearchKeyWordSelectActivityShowsItsTitle() {
        assertTrue(shown(open(GlobalHotelRestructSearchKeyWordSelectActivity.class, intent(GlobalHotelRestructSearchKeyWordSelectActivity.class))).contains("搜索"));
    }

    @Test
    public void NewStarPriceActivityShowsItsTitle() {
        assertTrue(shown(open(NewStarPriceActivity.class, intent(NewStarPriceActivity.class))).contains("星级价格"));
    }

}
