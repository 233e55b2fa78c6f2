package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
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

    /** requests go to a closed local port, never to the app's hosts */
    @BeforeClass
    public static void noNetwork() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
    }

    @AfterClass
    public static void restore() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void opensWithTheHomePagesIntentAndLoadsTheHotel() {
        // the request param's header reads the app preferences (as in QrCodeJumpTest)
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        // as TabHomeActivity.openHotelDetails builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailsActivity.class);
        intent.putExtra("type", 1);
        HotelInfoRequestParam p = new HotelInfoRequestParam();
        p.HotelId = "617002";
        intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(p));
        intent.putExtra("orderEntrance", 1006);

        HotelDetailsActivity activity = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();

        assertEquals("酒店详情", ((TextView) activity.findViewById(R.id.common_head_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hotel_netloading_view).getVisibility());
    }
}
