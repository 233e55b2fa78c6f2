/*
 * Robolectric tests for the restructured hotel detail page, reached in two ways. One test opens it
 * directly with the hotel request serialized as JSON, and checks that it stays open with the
 * coupon button gone. The other goes through RouteCenter and checks which hotel id reaches the
 * request the page sends. The network is cut once for the class and restored after it, and each
 * test first calls ScreenTestSetup.appPreferences.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.request.RequestOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The restructured detail page, built from the detailsnew parts (name, coupons, facilities ...). */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityNewTest {

    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Test
    public void opensWithItsPartsAndTheCouponButtonHidden() {
        ScreenTestSetup.appPreferences();
        HotelInfoRequestParam p = new HotelInfoRequestParam();
        p.HotelId = "617002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailsActivityNew.class);
        intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(p));

        HotelDetailsActivityNew activity = Robolectric.buildActivity(HotelDetailsActivityNew.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.hotel_details_enhance_button).getVisibility());
        ScreenTestSetup.settle();
    }

    @Test
    public void theBLinksHotelIsAskedFor() {
        ScreenTestSetup.appPreferences();
        // Cleared before the route runs, so that the single RequestOption awaited below comes from
        // this page.
        HeldRequests.drop();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteCenter.openRoute(from, "elong://jump.app/hotel/detail/b?req=%7B%22hotelId%22%3A%2290101%22%7D");
        // The shadow records the Intent that RouteCenter started from the plain host activity, so
        // it can be checked and then reused to build the detail page.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(HotelDetailsActivityNew.class.getName(), started.getComponent().getClassName());

        ActivityController<HotelDetailsActivityNew> page = Robolectric.buildActivity(HotelDetailsActivityNew.class, started).setup();
        // The id checked here must match the one carried in the route's req parameter, which shows
        // that the route's argument reached the page's request.
        assertEquals("90101", HeldRequests.await(RequestOption.class, 1).get(0).getJsonParam().getString("HotelId"));
        // The page goes through pause, stop and destroy so that it is torn down inside the test.
        page.pause().stop().destroy();
    }
}
