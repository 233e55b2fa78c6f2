/*
 * Tests that the similar-hotels page titles itself when given a serialized hotel parameter, and
 * that with no parameter it shows the no-result layout instead of the list. Requests are held for
 * the whole class rather than per test.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelInfoRequestParam;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewHotelDetailsNearByListActivityTest {

    /**
     * Class-level, so every page opened in this class keeps its requests back until the class
     * ends.
     */
    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Test
    public void titlesTheSimilarHotelsOrShowsNoneWithoutAHotel() {
        // The preferences are written before the pages open, because their request headers read
        // them.
        ScreenTestSetup.appPreferences();
        HotelInfoRequestParam param = new HotelInfoRequestParam();
        param.HotelId = "617002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHotelDetailsNearByListActivity.class);
        // The page receives its parameter as a JSON string under this key, not as a serializable
        // object.
        intent.putExtra("HotelDetailsNearByParam", JSON.toJSONString(param));
        NewHotelDetailsNearByListActivity activity = Robolectric.buildActivity(NewHotelDetailsNearByListActivity.class, intent)
                .setup().get();
        assertEquals("相似酒店推荐", ((TextView) activity.findViewById(R.id.common_head_title)).getText().toString());

        // Without the extra, the page goes straight to its empty state: the no-result layout
        // becomes visible and the list becomes gone.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), NewHotelDetailsNearByListActivity.class);
        NewHotelDetailsNearByListActivity empty = Robolectric.buildActivity(NewHotelDetailsNearByListActivity.class, none)
                .setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.new_hotel_details_nearby_noresult_layout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.new_hotel_details_nearby_list).getVisibility());
        // Runs what both pages posted to the main thread before the test ends.
        ScreenTestSetup.settle();
    }
}
