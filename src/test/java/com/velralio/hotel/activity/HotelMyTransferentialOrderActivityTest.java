/*
 * Drives the resale-order list page with no network; every server answer is handed straight to the
 * page's onTaskPost. The list answer must give one row that shows its hotel name. Tapping that
 * row's share button and then feeding the share-template answer must show an alert dialog. Before
 * the page is destroyed, the main looper advances one second so the delayed list load runs while
 * the page is still alive.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HotelMyTransferentialOrderActivityTest {

    /**
     * Builds the pair onTaskPost takes: a RequestOption whose husky is the API being answered, so
     * the page can tell which of its calls the JSON belongs to, and a StringResponse holding the
     * body.
     */
    private static void answer(HotelMyTransferentialOrderActivity page, HotelAPI api, String json) {
        RequestOption option = new RequestOption();
        option.setHusky(api);
        StringResponse response = new StringResponse();
        response.setContent(json);
        page.onTaskPost(new ElongRequest(option, null), response);
    }

    @Test
    public void resaleListShowsTheOrdersAndAShareTapOpensTheSharePanel() {
        Context app = RuntimeEnvironment.getApplication();
        // offline: the page sends no request; its answers are handed in below
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<HotelMyTransferentialOrderActivity> controller = Robolectric.buildActivity(
                HotelMyTransferentialOrderActivity.class, new Intent(app, HotelMyTransferentialOrderActivity.class)).setup();
        HotelMyTransferentialOrderActivity page = controller.get();

        answer(page, HotelAPI.getResaleOrderList, "{\"IsError\":false,\"hasNextPage\":false,\"resaleOrderList\":["
                + "{\"orderId\":\"R1\",\"MHotelID\":\"90001\",\"MHotelName\":\"湖畔酒店\",\"resaleAmount\":\"300\","
                + "\"arriveDate\":\"2026-12-20\",\"leaveDate\":\"2026-12-21\"}]}");
        ListAdapter adapter = ((ListView) page.findViewById(R.id.my_transferential_listview)).getAdapter();
        // When the list has header or footer views, getAdapter returns a HeaderViewListAdapter
        // wrapping the page's own adapter; unwrapping it means the count covers only the order
        // rows.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(1, adapter.getCount());
        // With null for convertView and parent the adapter builds a fresh row. Its first child is
        // the hotel name and its fourth child holds the share button.
        LinearLayout row = (LinearLayout) adapter.getView(0, null, null);
        assertEquals("湖畔酒店", ((TextView) row.getChildAt(0)).getText().toString());

        // the share button asks for the hotel's templates; their answer opens the panel
        ((LinearLayout) row.getChildAt(3)).getChildAt(0).performClick();
        answer(page, HotelAPI.getShareTemplates, "{\"IsError\":false,\"HotelId\":\"90001\",\"shareTemplates\":"
                + "{\"1\":{\"title\":\"湖畔酒店\",\"link\":\"http://h/d?hotelid=90001\"}}}");
        // getLatestAlertDialog returns the newest AlertDialog Robolectric has seen, so this
        // depends on the share panel being the last one created.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());

        // the page loads its list after a short delay; that runs here, before the page closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().stop().destroy();
    }
}
