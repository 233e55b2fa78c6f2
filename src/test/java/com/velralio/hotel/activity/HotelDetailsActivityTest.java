/*
 * Opens the old hotel detail page with the three extras the home page sets: a type of 1, the hotel
 * request as fastjson text and an order entrance of 1006. It then checks the header caption and
 * that the loading view is showing. The network is cut for the class and restored afterwards.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.entity.hotel.HotelInfoRequestParam;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityTest {

    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Test
    public void opensWithTheHomePagesIntentAndLoadsTheHotel() {
        ScreenTestSetup.appPreferences();
        // as TabHomeActivity.openHotelDetails builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailsActivity.class);
        intent.putExtra("type", 1);
        HotelInfoRequestParam p = new HotelInfoRequestParam();
        p.HotelId = "617002";
        intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(p));
        intent.putExtra("orderEntrance", 1006);

        HotelDetailsActivity activity = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();

        // The caption is compared as a literal, so if the page's title text changes, this string
        // must change with it.
        assertEquals("酒店详情", ((TextView) activity.findViewById(R.id.common_head_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hotel_netloading_view).getVisibility());
        ScreenTestSetup.settle();
    }
}
