/*
 * Checks that a guest added on the guest list page is sent to be saved even while the page's own
 * customer list request has no answer. Requests are held from the start, the add page's result is
 * fed back by hand, and the page's private list of pending requests is then searched for the add
 * call.
 */
package com.velralio.hotel.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.request.CustomerAddReq;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HotelSelectCustomerNewActivityTest {

    /**
     * Drops the held requests after the test.
     */
    @After
    public void dropRequests() {
        HeldRequests.drop();
    }

    @Test
    public void aGuestAddedWhileTheListIsUnansweredIsSentToBeSaved() {
        // Held before the page opens, so its customer list request never gets an answer.
        HeldRequests.hold();
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        // as the fill-in page's guest button opens it; the customer list gets no answer
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSelectCustomerNewActivity.class)
                .putExtra("customer_selsecteds", new ArrayList<Object>())
                .putExtra("customer_personcount", 1)
                .putExtra("customer_roomcount", 1)
                .putExtra("customer_roomindex", 0)
                .putExtra("needEnName", false);
        // The extras mirror how the fill-in page opens it: nothing selected, one person, one room
        // and room index 0.
        HotelSelectCustomerNewActivity page = Robolectric.buildActivity(HotelSelectCustomerNewActivity.class, intent)
                .setup().get();
        SystemClock.sleep(800);
        // The add button starts the add-guest page; the intent it started is read from the shadow.
        page.findViewById(R.id.customer_add_button).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        // Feeds back an OK result carrying `addName`, as the add page returns it.
        shadowOf(page).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("addName", "李四"));

        CustomerAddReq sent = null;
        // Reads the page's private `pendingRequests` list by reflection. The API constant is
        // compared by identity, and the last matching request wins.
        for (ElongRequest request : ReflectionHelpers.<List<ElongRequest>>getField(page, "pendingRequests")) {
            if (request.getRequestOption().getHusky() == HotelAPI.customerV2_add) {
                // The request option itself is the `CustomerAddReq`, so the cast exposes the
                // fields that were sent.
                sent = (CustomerAddReq) request.getRequestOption();
            }
        }
        // If no add request was queued, `sent` stays null and this line throws instead of
        // comparing.
        assertEquals("李四", sent.fullName);
    }
}
