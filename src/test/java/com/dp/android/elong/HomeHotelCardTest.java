package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.velralio.activity.exrate.CitySelectActivity;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.globalhotel.activity.GlobalHotelListActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab's hotel card as TabHomeActivity hosts it: the city and keyword pages answer its search
 * form, the location grant reaches the form, and the overseas tab searches the global hotel list.
 * As AppStartTest, it runs in a sandbox of its own (a configuration no other test uses), so the app's
 * modules start fresh, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "tc_home")
public class HomeHotelCardTest {
    private final TimeZone deviceZone = TimeZone.getDefault();
    private ActivityController<TabHomeActivity> controller;
    private TabHomeActivity tabs;

    @Before
    public void openTheHomeTab() {
        // a device west of Beijing: the card still shows the Beijing dates its form holds
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-10:00"));
        System.setProperty("baidu.location.latitude", "39.915");
        System.setProperty("baidu.location.longitude", "116.404");
        System.setProperty("baidu.location.city", "北京市");
        Host.prepare();
        HeldRequests.hold();
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        controller = Robolectric.buildActivity(TabHomeActivity.class).setup();
        tabs = controller.get();
        Host.idle();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        HeldRequests.drop();
        TimeZone.setDefault(deviceZone);
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
        System.clearProperty("baidu.location.city");
    }

    /** one run of the tab: the app's modules start once a process */
    @Test
    public void cardTakesTheLocationGrantCityAndKeywordAndSearchesOverseas() {
        // the location the user allows reaches the form, which searches near it
        tap(R.id.hotelsearch_location_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(tabs).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(tabs.getApplication()).grantPermissions(request.requestedPermissions);
        tabs.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Host.idle();
        assertTrue(text(R.id.hotelsearch_general_city), text(R.id.hotelsearch_general_city).endsWith("附近"));

        // the city page, opened for request code 3 with the form's dates, answers the card
        ShadowActivity.IntentForResult city = tap(R.id.hotelsearch_general_city_layout);
        assertEquals(CitySelectActivity.class.getName(), city.intent.getComponent().getClassName());
        assertEquals(3, city.requestCode);
        assertEquals(2, city.intent.getIntExtra("cityShowType", 0));
        String[] checkIn = city.intent.getStringExtra("checkinDate").split("-");
        assertEquals(Integer.parseInt(checkIn[1]) + "月" + Integer.parseInt(checkIn[2]) + "日",
                text(R.id.hotelsearch_general_checkindata));
        shadowOf(tabs).receiveResult(city.intent, Activity.RESULT_OK,
                new Intent().putExtra("city_id", "0201").putExtra("city_name", "上海"));
        Host.idle();
        assertEquals("上海", text(R.id.hotelsearch_general_city));

        // the overseas tab needs a global city: with none, its search asks for one; its city row opens
        // the city page's global page, and the global city picked there is searched in the global list
        tap(R.id.homeTabGHotel);
        tap(R.id.hotelsearch_general_submit);
        assertEquals(tabs.getString(R.string.ih_hotel_search_input_cityname_empty),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        city = tap(R.id.hotelsearch_general_city_layout);
        assertEquals(1, city.intent.getIntExtra("city_type", 0));
        shadowOf(tabs).receiveResult(city.intent, Activity.RESULT_OK,
                new Intent().putExtra("cityInfo", "{\"cityName\":\"曼谷\",\"cityNum\":\"178236\"}"));
        Host.idle();
        assertEquals("曼谷", text(R.id.hotelsearch_general_city));
        Intent list = tap(R.id.hotelsearch_general_submit).intent;
        assertEquals(GlobalHotelListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getStringExtra("hotelData"), list.getStringExtra("hotelData").contains("\"regionId\":178236"));
        tap(R.id.homeTabHotel);
        assertEquals("上海", text(R.id.hotelsearch_general_city));

        // a keyword comes back from the keyword page
        ShadowActivity.IntentForResult keyword = tap(R.id.hotelsearch_general_hotelname);
        assertEquals(5, keyword.requestCode);
        shadowOf(tabs).receiveResult(keyword.intent, Activity.RESULT_OK, new Intent()
                .putExtra("keyword_value", "外滩").putExtra("keyword_object", "{\"name\":\"外滩\"}"));
        Host.idle();
        assertEquals("外滩", text(R.id.hotelsearch_general_hotelname));

        // a Hong Kong region from the keyword page: the form hands it to the overseas tab, whose form
        // takes the city and searches it
        keyword = tap(R.id.hotelsearch_general_hotelname);
        shadowOf(tabs).receiveResult(keyword.intent, Activity.RESULT_OK, new Intent().putExtra("regionresult",
                "{\"gatCity\":1,\"regionType\":0,\"regionNameCn\":\"香港\",\"regionId\":\"3201\"}"));
        Host.idle();
        assertTrue(tabs.findViewById(R.id.homeTabGHotel).isSelected());
        assertEquals("香港", text(R.id.hotelsearch_general_city));
        list = tap(R.id.hotelsearch_general_submit).intent;
        assertEquals(GlobalHotelListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getStringExtra("hotelData"), list.getStringExtra("hotelData").contains("\"regionId\":3201"));
    }

    /** taps the card's view (each step runs the clock past the card's 0.7 s between taps); the page it opened */
    private ShadowActivity.IntentForResult tap(int id) {
        assertTrue(tabs.findViewById(id).performClick());
        Host.idle();
        return shadowOf(tabs).getNextStartedActivityForResult();
    }

    private String text(int id) {
        return ((TextView) tabs.findViewById(id)).getText().toString();
    }
}
