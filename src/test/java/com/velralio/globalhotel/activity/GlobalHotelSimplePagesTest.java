/*
 * Tests for the side pages reached from the detail page or from routes. A plain activity built for
 * each test instance serves as the launcher. routed() sends a route from it, takes the intent
 * Robolectric recorded instead of launching it, checks the target class and builds that page from
 * the intent. Pages built through open() are kept so tearDown can destroy them. The map test goes
 * further: it feeds the detail fragment a static-detail answer by hand, taps the map and inspects
 * the JavaScript bridge of the map page's WebView.
 */
package com.velralio.globalhotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.google.gson.Gson;
import com.velralio.activity.exrate.CitySelectActivity;
import com.velralio.android.globalhotel.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.entity.GlobalHotelCityInfo;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.activity.fragment.GlobalHotelDetailFragment2;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.GlobalHotelListToDetailInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** International hotel side pages opened by their routes or by the detail page's intents. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelSimplePagesTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh launcher whose queue of
     * started intents is empty.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // the pages leave the shared event bus; their held requests are dropped
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
        HeldRequests.drop();
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup() takes the page through create, start and resume before it is recorded for
        // destruction.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** the page the route opens, started from the intent the route built */
    private Activity routed(String path, Bundle extras, Class<?> expected) {
        RouteCenter.openRouteWithBundle(from, path, extras);
        // Robolectric records the started intent rather than opening the page, and
        // getNextStartedActivity() takes it from that queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // asSubclass gives the class the type Class<? extends Activity>, so it fits open()'s
        // bound; it throws ClassCastException for a class that is not an Activity.
        return open(expected.asSubclass(Activity.class), intent);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void askRoadRouteShowsTheAskRoadCard() {
        Activity page = routed(RouteConfig.GlobalHotelAskRoadActivity.getRoutePath(), new Bundle(), GlobalHotelAskRoadActivity.class);
        assertEquals("问路卡", text(page, R.id.gh_simple_page_title));
    }

    @Test
    public void myCommentRouteShowsMyComments() {
        Activity page = routed(RouteConfig.GlobalHotelUserMyCommentListActivity.getRoutePath(), new Bundle(), GlobalHotelUserMyCommentListActivity.class);
        assertEquals("我的点评", text(page, R.id.gh_comment_title));
    }

    @Test
    public void theDetailsMapTapShowsTheHotelOnTheBundledMap() throws Exception {
        // The check-in and check-out are both today and the guest list is empty; here only the
        // hotel id 1234 is carried to the page.
        GlobalHotelRestructDetailsActivity detail = open(GlobalHotelRestructDetailsActivity.class,
                new Intent(from, GlobalHotelRestructDetailsActivity.class).putExtra("globalHotelListToDetailInfo",
                        new GlobalHotelListToDetailInfo(1234, Calendar.getInstance(), Calendar.getInstance(), new ArrayList<>())));
        GlobalHotelDetailFragment2 page = (GlobalHotelDetailFragment2) detail.getFragmentManager().findFragmentByTag("detail");
        // the hotel's name and place come with the detail's answer
        RequestOption option = new RequestOption();
        // The option names the static-detail API as the call that the answer below belongs to.
        option.setHusky(GlobalHotelApi.getHotelDetailStatic);
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"hotelDetailBase\":{\"hotelId\":1234,\"hotelShowName\":\"海湾酒店\","
                + "\"latitude\":22.28,\"longitude\":114.16}}");
        // The answer is handed straight to the fragment's callback, so no network is involved. The
        // hotel's name and coordinates are then loaded before the map tap.
        page.onTaskPost(new ElongRequest(option, page), answer);
        page.onMapClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GlobalHotelRestructDetailMapActivity.class.getName(), intent.getComponent().getClassName());

        // The map page is built from the intent the detail page started, so it reads the extras
        // that page put in.
        Activity map = open(GlobalHotelRestructDetailMapActivity.class, intent);
        WebView web = (WebView) map.findViewById(com.dp.android.elong.R.id.webview_view);
        assertEquals("file:///android_asset/googlemap.html", shadowOf(web).getLastLoadedUrl());
        // the page's script reads the hotel through the "android" bridge
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        assertEquals("海湾酒店", bridge.getClass().getMethod("getHotelName").invoke(bridge));
        // A delta of 0 needs exact equality. 22.28 parsed from the JSON gives the same double as
        // the literal.
        assertEquals(22.28, (Double) bridge.getClass().getMethod("getLatitude").invoke(bridge), 0);
        assertEquals(114.16, (Double) bridge.getClass().getMethod("getLongitude").invoke(bridge), 0);
    }

    @Test
    public void thePickedRecentCityIsAnsweredAsTheCityInfo() {
        GlobalHotelCityInfo tokyo = new GlobalHotelCityInfo();
        tokyo.setCityName("东京");
        tokyo.setCityNum("8888");
        // The city is stored in the history before the page opens, so it comes first in the recent
        // list.
        CitySelectActivity.saveGlobalCityHistory(tokyo);
        // as the city page's global tab hosts it
        Activity page = open(GlobalHotelNewCitySelectActivity.class,
                new Intent(from, GlobalHotelNewCitySelectActivity.class).putExtra("extra_indexfrom", true));
        ListView list = (ListView) page.findViewById(R.id.gh_city_list);
        // Row 0 of this list is itself a TextView, so the cast is made on the row view directly.
        assertEquals("东京", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        shadowOf(list).performItemClick(0);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The picked city comes back as a JSON string under "cityInfo" and is parsed back into
        // GlobalHotelCityInfo with Gson.
        GlobalHotelCityInfo answered = new Gson().fromJson(shadowOf(page).getResultIntent().getStringExtra("cityInfo"),
                GlobalHotelCityInfo.class);
        assertEquals("8888", answered.getCityNum());
        assertEquals("东京", answered.getCityName());
    }

    @Test
    public void photoListShowsTheHotelThePictureTapNamed() {
        // the detail page's picture tap hands on the hotel id
        Intent intent = new Intent(from, GlobalHotelNewPhotoListActivity.class).putExtra("hotelId", 4201);
        Activity page = Robolectric.buildActivity(GlobalHotelNewPhotoListActivity.class, intent).setup().get();
        assertEquals("酒店相册", text(page, R.id.gh_simple_page_title));
        // The page shows the id it received after the prefix "酒店 ".
        assertEquals("酒店 4201", text(page, R.id.gh_simple_page_desc));
    }
}
