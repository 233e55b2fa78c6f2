/*
 * Checks what the application Robolectric builds from the manifest sets up: the router's
 * city-select service and routes that lead to hotel pages. Links go through ExtRouteCenter or
 * RouteCenter, and each started intent is read back from Robolectric's record for the source
 * activity. The link's req query parameter is turned into the extras the target page reads, under
 * key names that differ from the link's JSON keys.
 */
package com.velralio.android.hotel.applike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.route.RouteCenter;
import com.velralio.comp_service.router.Router;
import com.velralio.hotel.config.RouteConstants;
import com.velralio.hotel.serviceimpl.CitySelectFragmentServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start brings up the hotel module: its city-select service and its routes. */
@RunWith(RobolectricTestRunner.class)
public class HotelModuleStartTest {

    @Test
    public void hotelServiceAndRoutesAreThereAfterStart() {
        // The test runs no setup of its own, so the service must already be registered by the time
        // the test starts.
        assertTrue(Router.getInstance().getService(RouteConstants.CITY_SELECT_SERVICE) instanceof CitySelectFragmentServiceImpl);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ExtRouteCenter.startRoute(from, "app://jump.app/hotel/list"));
        Intent list = shadowOf(from).getNextStartedActivity();
        assertEquals("com.velralio.hotel.activity.NewHotelListActivity", list.getComponent().getClassName());
    }

    @Test
    public void hotelLinksHandTheirReqToThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent detail = open(from, "elong://jump.app/hotel/detail?req=%7B%22hotelId%22%3A%2290101%22%7D");
        assertEquals("com.velralio.hotel.activity.HotelDetailsActivity", detail.getComponent().getClassName());
        // The link's hotelId key comes out as HotelId in the extra, so the route maps field names
        // instead of passing the JSON through unchanged.
        assertEquals("90101", JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam")).getString("HotelId"));
        String order = "?req=%7B%22orderNo%22%3A%222100000001%22%7D";
        Intent orderDetail = open(from, "elong://jump.app/hotel/orderdetail" + order);
        assertEquals("com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity", orderDetail.getComponent().getClassName());
        // The order number arrives as a JSON string but is read back as a long extra, so the route
        // converts it; 0 here would mean the extra was missing.
        assertEquals(2100000001L, orderDetail.getLongExtra("OrderNo", 0));
        // orderflow is given the same req and must yield the same OrderNo.
        assertEquals(2100000001L, open(from, "elong://jump.app/hotel/orderflow" + order).getLongExtra("OrderNo", 0));
        // the link's filters reach the list's search param, which the search card and the list read back
        Intent list = open(from, "elong://jump.app/hotel/list?req=%7B%22filters%22%3A%5B%7B%22typeId%22%3A3%2C%22nameCn%22%3A%22%E5%A6%82%E5%AE%B6%22%7D%5D%7D");
        // The link's filters appear in the search param as filterInfos, with nameCn carried over
        // unchanged.
        assertEquals("如家", JSON.parseObject(list.getStringExtra("HotelSearchParam")).getJSONArray("filterInfos").getJSONObject(0).getString("nameCn"));
    }

    @Test
    public void hotelLinkWithAChannelKeepsItsCity() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity from = page.get();
        // {"hotelId":"90101","cityName":"北京","channelId":"ch7"}
        Intent detail = open(from, "elong://jump.app/hotel/detail?req=%7B%22hotelId%22%3A%2290101%22%2C%22cityName%22%3A%22%E5%8C%97%E4%BA%AC%22%2C%22channelId%22%3A%22ch7%22%7D");
        assertEquals("北京", JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam")).getString("CityName"));
        // channelId does not go into the request param; it gets its own orderH5channel extra.
        assertEquals("ch7", detail.getStringExtra("orderH5channel"));
        page.pause().stop().destroy();
    }

    /**
     * Asserts that the route was handled before reading the intent, so an unmatched link fails
     * here instead of surfacing later as a null intent.
     */
    private static Intent open(Activity from, String link) {
        assertTrue(RouteCenter.openRoute(from, link));
        return shadowOf(from).getNextStartedActivity();
    }
}
