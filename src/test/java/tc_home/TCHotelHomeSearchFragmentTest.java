/*
 * Robolectric test of TCHotelHomeSearchFragment. The fragment is hosted in a FrameLayout with id
 * homeCardHotelContainer on a bare Activity, and the same id is passed as the "VIEW_ID" argument.
 * The first test scans the visible labels for Latin letters and feeds a city result to
 * onActivityResult. It then taps submit after moving the clock on, and checks the Intent started
 * for NewHotelListActivity. The second test fills the "hotel_search_city" preferences before start
 * and expects the saved city and keyword on screen. HeldRequests is cleared after each test.
 */
package tc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.hotel.activity.NewHotelListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab's hotel search: its labels read in the app's language, and a city picked on the city
 * page leads the search to the hotel list.
 */
@RunWith(RobolectricTestRunner.class)
public class TCHotelHomeSearchFragmentTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void dropRequests() {
        HeldRequests.drop();
    }

    @Test
    public void pickedCityIsSearchedInTheHotelList() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout card = new FrameLayout(home);
        // The container gets its id before the fragment is added to it by that same id.
        card.setId(R.id.homeCardHotelContainer);
        home.setContentView(card);
        TCHotelHomeSearchFragment search = new TCHotelHomeSearchFragment();
        Bundle args = new Bundle();
        args.putInt("VIEW_ID", R.id.homeCardHotelContainer);
        search.setArguments(args);
        home.getFragmentManager().beginTransaction().add(R.id.homeCardHotelContainer, search).commitNow();
        // Runs the work posted during the commit, so the labels are filled before they are
        // scanned.
        shadowOf(Looper.getMainLooper()).idle();
        // no label shows English words made from a resource name (search, my location, nights)
        assertEquals(new ArrayList<String>(), latinTexts(card, new ArrayList<String>()));

        // the city page answers with request code 3
        search.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("city_id", "0101").putExtra("city_name", "北京"));
        assertEquals("北京", ((TextView) home.findViewById(R.id.hotelsearch_general_city)).getText().toString());
        // the page takes taps 0.7 s apart on the device clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when a click listener handled the tap. The one-second
        // idle above puts it past the 0.7 s gap.
        assertTrue(home.findViewById(R.id.hotelsearch_general_submit).performClick());

        // Returns the intent the shadow recorded. If nothing was started, getComponent below
        // throws.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(NewHotelListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("search_type", -1));
        // The whole search parameter is the assertion's message, so a failure prints it.
        assertTrue(list.getStringExtra("HotelSearchParam"), list.getStringExtra("HotelSearchParam").contains("\"CityID\":\"0101\""));
    }

    @Test
    public void theKeywordSavedForTheSavedCityIsShownAgainOnTheNextStart() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        // a search in 北京 with the keyword 国贸 left these behind
        RuntimeEnvironment.getApplication().getSharedPreferences("hotel_search_city", 0).edit()
                .putString("hotelsearch_general_city", "北京").putString("hotelsearch_general_cityid", "0101")
                .putString("hotel_keyword_city", "北京").putString("hotelsearch_general_keyword", "{\"name\":\"国贸\"}")
                .commit();
        // The preferences are written before the activity is built, so the fragment can read them
        // when it is created. The keyword's city matches the saved city.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity home = controller.get();
        FrameLayout card = new FrameLayout(home);
        card.setId(R.id.homeCardHotelContainer);
        home.setContentView(card);
        TCHotelHomeSearchFragment search = new TCHotelHomeSearchFragment();
        Bundle args = new Bundle();
        args.putInt("VIEW_ID", R.id.homeCardHotelContainer);
        search.setArguments(args);
        home.getFragmentManager().beginTransaction().add(R.id.homeCardHotelContainer, search).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("北京", ((TextView) home.findViewById(R.id.hotelsearch_general_city)).getText().toString());
        // The field shows the "name" value of the stored keyword JSON.
        assertEquals("国贸", ((TextView) home.findViewById(R.id.hotelsearch_general_hotelname)).getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Walks the view tree depth-first and adds the text of each shown TextView that holds any
     * ASCII letter. isShown excludes views hidden by themselves or by an ancestor, and (?s) lets
     * the pattern match across line breaks. The result is the same list that was passed in.
     */
    private static List<String> latinTexts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().matches("(?s).*[A-Za-z].*")) {
            found.add(((TextView) view).getText().toString());
        }
        // The loop condition checks for ViewGroup on each round, so a leaf view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            latinTexts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
