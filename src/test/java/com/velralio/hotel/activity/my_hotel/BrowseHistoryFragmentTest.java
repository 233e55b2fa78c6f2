/*
 * Tests paging in the browse history fragment of the "my hotel" page with requests held. It reads
 * the first page request the fragment built from its private request list, answers it with a
 * canned response, asks for more, and checks the count and index of the next request.
 */
package com.velralio.hotel.activity.my_hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryFragmentTest {

    /**
     * Held before the page opens, so the fragment's requests are recorded but never sent.
     */
    @Before
    public void setUp() {
        HeldRequests.hold();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
    }

    /**
     * Reads the fragment's private `requests` list by reflection and returns the latest entry. It
     * throws if the list is empty.
     */
    private static ElongRequest lastSent(BrowseHistoryFragment history) {
        List<ElongRequest> sent = ReflectionHelpers.getField(history, "requests");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void theNextPageIsAskedFromWhereTheFirstPageEnded() {
        HotelMyActivity page = Robolectric.buildActivity(HotelMyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelMyActivity.class)).setup().get();
        // Runs posted work, so the fragment is attached and has built its first request.
        shadowOf(Looper.getMainLooper()).idle();
        // The history fragment is registered under tag "0".
        BrowseHistoryFragment history = (BrowseHistoryFragment) page.getFragmentManager().findFragmentByTag("0");
        ElongRequest first = lastSent(history);
        // The first page asks for 20 items starting at index 0.
        assertEquals("20", first.getRequestOption().getJsonParam().getString("count"));
        assertEquals("0", first.getRequestOption().getJsonParam().getString("index"));

        StringResponse response = new StringResponse();
        // The canned page reports index "20" and `haveNextPage` "1", which leaves more to load.
        response.setContent("{\"IsError\":false,\"count\":\"20\",\"index\":\"20\",\"haveNextPage\":\"1\","
                + "\"memberTrackList\":[{\"itemId\":\"90101\",\"title\":\"西湖湖滨酒店\",\"trackDate\":\"2026-12-15\"}]}");
        history.onTaskPost(first, response);
        // Delivering the response first matters: the next request's paging comes from what the
        // fragment took from it.
        history.onRefreshAction(2);

        JSONObject next = lastSent(history).getRequestOption().getJsonParam();
        assertEquals("20", next.getString("count"));
        // Index 20 equals both the response's index and 0 plus the count of 20, so this check
        // cannot tell which of the two the fragment uses.
        assertEquals("20", next.getString("index"));
    }
}
