/*
 * Feeds push url strings to PushReceiverRouter.routePushMessage from a plain activity and inspects
 * the single activity it starts. The text before the colon picks the page, and the text after it
 * becomes that page's parameters. The upgrade and VIP-name arguments are passed through to the
 * user-center page.
 */
package com.dp.android.elong.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.hotel.activity.HotelDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push url's type picks the page and what it is handed. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverRouterTest {
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Title, true and 0 are fixed; this returns null if the router started nothing, and the next
     * getComponent call then throws.
     */
    private Intent route(String url, String isUpgrade, String vipName) {
        PushReceiverRouter.routePushMessage(from, url, "title", isUpgrade, vipName, true, 0);
        Intent started = shadowOf(from).getNextStartedActivity();
        return started;
    }

    @Test
    public void hotelDetailGetsTheHotelIdAfterTheType() {
        // "617002" after the colon is expected as HotelId inside the HotelInfoRequestParam JSON.
        Intent started = route("gotohoteldetail:617002", "", "");
        assertEquals(HotelDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("617002", JSON.parseObject(started.getStringExtra("HotelInfoRequestParam")).getString("HotelId"));
    }

    @Test
    public void poiHotelSearchesAroundTheGivenPoint() {
        // The text after the colon is split at the comma: 22.5 becomes the latitude and 114.0 the
        // longitude, and both values are exact in binary, so a delta of 0 holds.
        Intent started = route("gotopoihotel:22.5,114.0", "", "");
        JSONObject param = JSON.parseObject(started.getStringExtra("HotelSearchParam"));
        assertEquals(22.5, param.getDoubleValue("Latitude"), 0);
        assertEquals(114.0, param.getDoubleValue("Longitude"), 0);
        assertEquals(1, started.getIntExtra("search_type", 0));
    }

    @Test
    public void levelReminderOpensUserCenterWithTheUpgradeFromThePush() {
        // This type has no colon part; "1" and "Gold" come only from the upgrade and VIP-name
        // arguments.
        Intent started = route("gotopersonalcenterlevelreminder", "1", "Gold");
        assertTrue(started.getBooleanExtra("isGotoUserCenter", false));
        assertEquals("1", started.getStringExtra("isUpgradeFromGetui"));
        assertEquals("Gold", started.getStringExtra("vipNameFromGetui"));
    }
}
