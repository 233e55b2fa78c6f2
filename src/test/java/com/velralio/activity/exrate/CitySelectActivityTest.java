/*
 * Opens the city picker with different extras and checks which tabs and pages it shows, what a
 * pick returns, and how state is saved to shared preferences. The hotel-card case waits for the
 * bundled city list, picks a row, and reads the result. Other cases check tab visibility, the
 * current page and the global tab's red point. The global history test calls the static save and
 * read methods directly. setUp swaps the static sandbox feature flags, and tearDown puts them
 * back.
 */
package com.velralio.activity.exrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.R;
import com.velralio.entity.GlobalHotelCityInfo;
import com.velralio.framework.net.okhttp.HeldRequests;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The home hotel card opens this page for its city (cityShowType 2); the other cases are opened by its class. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    /**
     * The original flags object is kept here so tearDown can restore it.
     */
    private Object sandboxFlags;

    @Before
    public void setUp() {
        // the global page is an activity hosted through LocalActivityManager; launching it asks the
        // package manager about the SDK sandbox, which Robolectric's can't answer: the check is off
        sandboxFlags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        // The fake wraps the real implementation, so every flag except the one set below keeps its
        // usual value.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    @After
    public void tearDown() {
        // FEATURE_FLAGS is static, so leaving the fake in place would carry into later tests.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", sandboxFlags);
        HeldRequests.drop();
    }

    private static CitySelectActivity open(Intent intent) {
        CitySelectActivity page = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        // Idling runs the work the page posted while starting, so its views are filled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string, so
     * each call walks the whole tree until a match.
     */
    private static boolean shows(View v, String text) {
        // contentEquals compares by characters, so styled text still matches the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // The instanceof test in the loop condition ends the loop at once for any view that is not
        // a group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withNoCityAnswerTheCardsPageListsTheBundledCitiesAndAnswersThePick() throws Exception {
        // cityShowType 2, together with check-in and check-out dates, is how the home hotel card
        // opens the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class)
                .putExtra("cityShowType", 2).putExtra("checkinDate", "2026-12-16").putExtra("checkoutDate", "2026-12-17");
        ActivityController<CitySelectActivity> controller = Robolectric.buildActivity(CitySelectActivity.class, intent).setup();
        CitySelectActivity page = controller.get();
        ListView list = (ListView) page.findViewById(R.id.city_select_list);
        // The list adapter appears only after the bundled cities load. Each pass waits 20 ms and
        // idles the main looper, for at most 100 passes, about 2 seconds.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(list, "北京") && shows(list, "香港"));
        // after the history header and the hot-city row: 北京, 广州, ...
        list.performItemClick(null, 3, 3);
        // A pick sets RESULT_OK and finishes the page, with the city's name and its id "2001" in
        // the result.
        assertTrue(page.isFinishing());
        Intent answer = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("广州", answer.getStringExtra("city_name"));
        assertEquals("2001", answer.getStringExtra("city_id"));
        // The controller is torn down explicitly because this test built it itself and did not use
        // open.
        controller.pause().stop().destroy();
    }

    @Test
    public void globalCityTypeOpensOnTheGlobalTabWithBothTabsShown() {
        // city_type 1 selects the global tab while still showing both tabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class).putExtra("city_type", 1);
        CitySelectActivity page = open(intent);
        assertEquals(View.VISIBLE, page.findViewById(R.id.city_tab_select).getVisibility());
        // Page 1 of the pager is the global page.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.cityViewPager)).getCurrentItem());
        assertTrue(page.findViewById(R.id.cityTabGHotel).isSelected());
        // the global page is the global city picker, hosted as an activity
        assertTrue(shows(page.findViewById(R.id.cityViewPager), "选择城市"));
    }

    @Test
    public void globalOnlyTypeHidesTheTabs() {
        // cityShowType 1 hides the tab row and leaves the pager with a single page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class).putExtra("cityShowType", 1);
        CitySelectActivity page = open(intent);
        assertEquals(View.GONE, page.findViewById(R.id.city_tab_select).getVisibility());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.cityViewPager)).getAdapter().getCount());
    }

    @Test
    public void theGlobalTabsRedPointGoesForGoodOnceTheGlobalTabIsChosen() {
        CitySelectActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class));
        // With fresh preferences and no extras, the global tab shows its red point.
        assertEquals(View.VISIBLE, page.findViewById(R.id.golbal_hotel_red_point).getVisibility());
        page.findViewById(R.id.cityTabGHotel).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.golbal_hotel_red_point).getVisibility());
        // Switching back to the other tab does not bring the red point back.
        page.findViewById(R.id.cityTabHotel).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.golbal_hotel_red_point).getVisibility());
        // The choice is saved as first_city_selected = false, so the red point stays hidden on
        // later opens.
        assertEquals(false, page.getSharedPreferences("hotel_city_select", 0).getBoolean("first_city_selected", true));
    }

    @Test
    public void aGlobalCityIsSavedFirstInAHistoryHoldingARegionWithoutAName() {
        // The stored history has an entry with only a cityNum and no cityName, followed by one
        // named "香港". commit() writes synchronously, so the entries are there before the save
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("gh_city_history_global_hotel_search", 0).edit()
                .putString("gh_city_history_global_hotel_search", "[{\"cityNum\":\"178237\"},{\"cityName\":\"香港\",\"cityNum\":\"3201\"}]")
                .commit();
        GlobalHotelCityInfo city = new GlobalHotelCityInfo();
        city.setCityName("曼谷");
        city.setCityNum("178236");
        // The new city is saved into the same history the test seeded.
        CitySelectActivity.saveGlobalCityHistory(city);
        List<GlobalHotelCityInfo> history = JSON.parseArray(CitySelectActivity.getGlobalCityHistory(), GlobalHotelCityInfo.class);
        // The history grows from 2 entries to 3, so the new city is added and neither stored entry
        // is dropped.
        assertEquals(3, history.size());
        // The new city is placed first, which pushes "香港" from index 1 to index 2.
        assertEquals("曼谷", history.get(0).getCityName());
        assertEquals("香港", history.get(2).getCityName());
    }
}
