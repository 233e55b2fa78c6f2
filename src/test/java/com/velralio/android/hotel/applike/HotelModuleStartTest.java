package com.velralio.android.hotel.applike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velralio.common.route.ExtRouteCenter;
import com.velralio.comp_service.router.Router;
import com.velralio.hotel.config.RouteConstants;
import com.velralio.hotel.serviceimpl.CitySelectFragmentServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start brings up the hotel module: its city-select service and its routes. */
@RunWith(RobolectricTestRunner.class)
public class HotelModuleStartTest {

    @Test
    public void hotelServiceAndRoutesAreThereAfterStart() {
        assertTrue(Router.getInstance().getService(RouteConstants.CITY_SELECT_SERVICE) instanceof CitySelectFragmentServiceImpl);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ExtRouteCenter.startRoute(from, "app://jump.app/hotel/list"));
        Intent list = shadowOf(from).getNextStartedActivity();
        assertEquals("com.velralio.hotel.activity.NewHotelListActivity", list.getComponent().getClassName());
    }
}
