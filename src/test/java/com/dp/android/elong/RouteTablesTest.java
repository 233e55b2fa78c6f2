/*
 * Opens pages through RouteCenter, JSBridgeRouter, PushReceiverRouter and TabHomeActivity
 * deep-link intents, then checks which activity was started and with which extras. Most tests
 * start pages from the plain activity `from` and read each start back through `started`, which
 * asserts the page class and returns the intent so its extras can be checked. One test signs a
 * user in on User.getInstance(), and the @After step signs out again. Tests that build
 * TabHomeActivity from a link call Host.prepare first and read the start from the home activity's
 * own shadow.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.route.JSBridgeRouter;
import com.dp.android.elong.route.PushReceiverRouter;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.auth.activity.MyElongChangePassword;
import com.velralio.android.flutter.FlutterMainActivity;
import com.velralio.common.route.RouteCenter;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.ft.activity.FlightDatePickerActivity;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.myelong.activity.MyElongHotelCommentFillinActivity;
import com.velralio.myelong.activity.MyElongHotelCommentListActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.CalendarUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** The route tables the modules register at the start reach the pages their callers name. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own set-up activity and its
     * own queue of started intents.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void logOut() {
        // Undoes the session token and cash-account password flag that
        // pagesNamedUnderOtherNamesReachTheirScreens sets, so the next test does not start signed
        // in.
        User.getInstance().logout();
    }

    private Intent started(Class<?> page) {
        // Each call takes the oldest queued start, so successive calls match successive routes in
        // order; if nothing was started the intent is null and getComponent throws before the
        // assert runs.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeRoutesAreFoundByThePathCallersOpen() {
        // as a flight page's ElongApp.flightSelectStartDate opens the date picker
        Bundle bundle = new Bundle();
        // The key is the one read back from the date picker's extras, and the JSON text must
        // arrive unchanged.
        bundle.putString("flightSelectStartDate", "{\"startDate\":\"2026-12-23\"}");
        // The bundle's entries are expected to arrive as extras on the started date picker intent.
        RouteCenter.openRouteWithBundle(from, RouteConfig.FlightListSelectDate.getRoutePath(), bundle);
        assertEquals("{\"startDate\":\"2026-12-23\"}", started(FlightDatePickerActivity.class).getStringExtra("flightSelectStartDate"));
        // a search route opens the home tabs, which pick the search card the path names
        RouteCenter.openRoute(from, RouteConfig.SearchFlightRoute.getRoutePath());
        // The search route's path text is handed on in ELONG_ROUTE_PARAMS, here "flight/search",
        // for the home tabs to read.
        assertEquals("flight/search", started(TabHomeActivity.class).getStringExtra("ELONG_ROUTE_PARAMS"));
    }

    @Test
    public void myElongRoutesAreRegistered() {
        // The req query parameter is percent-encoded JSON, and its hotel id must reach the fill-in
        // page as the HotelId extra.
        RouteCenter.openRoute(from, "app://jump.app/myelong/hotelcommentfillin?req=%7B%22hotelId%22%3A%2290101%22%7D");
        assertEquals("90101", started(MyElongHotelCommentFillinActivity.class).getStringExtra("HotelId"));
        // the account tab's 会员红包 entry
        RouteCenter.openRoute(from, "app://jump.app/myelong/MyElongRedPacketsActivity");
        // The red-packet page is a Flutter screen, so the route opens FlutterMainActivity and
        // names the page in flutter_route.
        assertEquals("myelong_hongbaolist", started(FlutterMainActivity.class).getStringExtra("flutter_route"));
    }

    @Test
    public void anExcursionWithOnlyACheckInDateSearchesOneNightFromThatDay() throws Exception {
        Calendar in = CalendarUtils.getCalendarInstance();
        // Three days ahead, formatted in GMT+08:00, keeps the check-in day in the future whatever
        // the machine's own zone and time of day.
        in.add(Calendar.DAY_OF_MONTH, 3);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        // Only type, city and check-in date are given; no check-out date is in the JSON.
        JSBridgeRouter.openRoute(from, "", "{\"type\":\"excursion\",\"cityName\":\"北京\",\"checkinDate\":\""
                + f.format(in.getTime()) + "\"}", null);
        Intent list = started(NewHotelListActivity.class);
        // The list page gets its search as fastjson text in the HotelSearchParam extra, parsed
        // back here to compare the two dates.
        HotelSearchParam param = JSON.parseObject(list.getStringExtra("HotelSearchParam"), HotelSearchParam.class);
        assertEquals(1, CalendarUtils.a(param.CheckOutDate, param.CheckInDate));
    }

    @Test
    public void openUrlLinkWithAnEncodedUrlDoesNotCrash() {
        // a link whose Base64 url came URL-encoded (its padding as %3D) is no valid Base64
        assertTrue(RouteCenter.openRoute(from, "elong://jump.app/openURL?url=aHR0cHM6Ly9tLnRyYXZlbC5leGFtcGxlL2E%3D"));
    }

    @Test
    public void pagesNamedUnderOtherNamesReachTheirScreens() throws Exception {
        // Empty upgrade and VIP-name arguments; only the started page's class is checked.
        PushReceiverRouter.routePushMessage(from, "gotohotelcomment", "title", "", "", true, 0);
        started(MyElongHotelCommentListActivity.class);
        TabHomeActivity.openHotelSearchActivity(from);
        started(TabHomeActivity.class);

        // Sets up a signed-in user with a cash-account password before the change-password type is
        // opened.
        User.getInstance().setSessionToken("token");
        User.getInstance().setHasSetPwdForCashAccount(true);
        JSBridgeRouter.openRoute(from, "", "{\"type\":\"MyElongChangePassword\"}", null);
        started(MyElongChangePassword.class);
        Host.prepare();
        // The link goes in as the intent TabHomeActivity is created with, and the selfScheme extra
        // names its scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://MyElong/RedPacketList")).putExtra("selfScheme", "elong");
        // Only create() is run, and the red-packet start is read from the home activity's shadow,
        // since the home screen starts it.
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, link).create().get();
        Intent redPackets = shadowOf(home).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), redPackets.getComponent().getClassName());
        assertEquals("myelong_hongbaolist", redPackets.getStringExtra("flutter_route"));
    }

    @Test
    public void aFlightDetailLinkWithoutAnOrderIdLeavesTheHomeTabsOpen() {
        Host.prepare();
        // The query holds no order id parameter, so the detail page has no order to open.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elong://Flight/FlightDetail?if=1001")).putExtra("selfScheme", "elong");
        ActivityController<TabHomeActivity> home = Robolectric.buildActivity(TabHomeActivity.class, link).create();
        // The home tabs must stay open rather than finish themselves when the link cannot be
        // followed.
        assertFalse(home.get().isFinishing());
        home.destroy();
    }
}
