/*
 * Robolectric test that follows the route a push uses to reach the hotel order detail jump screen.
 * A plain activity opens the route with an order number in a bundle, the intent it starts is
 * captured and checked, and that same intent then builds the target screen. With no user signed
 * in, the screen starts the login screen for a result, and a cancelled result makes it finish.
 */
package com.velralio.activity.myelong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;
import com.velralio.myelong.usermanager.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GeTuiJumpToHotelOrderDetailsActivityTest {

    @Test
    public void pushForAnOrderAsksSignedOutUserToLogInAndClosesWhenLoginIsDropped() {
        // the push router opens the page by its route with the order number
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putLong("OrderNo", 12345L);
        RouteCenter.openRouteWithBundle(from, RouteConfig.GeTuiJumpToHotelOrderDetailsActivity.getRoutePath(), bundle);
        // getNextStartedActivity pops the intent RouteCenter started from the plain activity, so
        // the route's target class and the OrderNo extra can be checked before that intent is
        // reused to build the screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GeTuiJumpToHotelOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12345L, intent.getLongExtra("OrderNo", 0));

        // Precondition: the shared User singleton must report no login, otherwise the screen would
        // not start the login flow checked below.
        assertFalse(User.getInstance().isLogin());
        GeTuiJumpToHotelOrderDetailsActivity activity =
                Robolectric.buildActivity(GeTuiJumpToHotelOrderDetailsActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The login screen must be started for a result with request code 150; it is matched by
        // class-name suffix, so its package does not matter.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertNotNull(login);
        assertEquals(150, login.requestCode);
        assertTrue(login.intent.getComponent().getClassName().endsWith("LoginActivity"));

        // back from login still signed out: the page closes instead of asking again
        shadow.receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
