/*
 * One Robolectric test opens the resale fill-in page for order 77 with the network info cleared,
 * so the page receives no server answer. It is then handed a canned resale-page answer through
 * onTaskPost. The test checks the hotel name and the reference price grid. Picking the second
 * reference price should copy 300 into the price input. It then idles the main looper and takes
 * the page down step by step.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HotelTransferRoomFillinActivityTest {

    @Test
    public void resalePageShowsTheOrderAndAReferencePriceFillsThePrice() {
        Context app = RuntimeEnvironment.getApplication();
        // offline: the page sends no request; its answer is handed in below
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // as the order list's transfer entry opens it
        Intent intent = new Intent(app, HotelTransferRoomFillinActivity.class).putExtra("OrderNo", 77L).putExtra("type", 1);
        // Kept as a controller so the page can be taken down in lifecycle order at the end.
        ActivityController<HotelTransferRoomFillinActivity> controller =
                Robolectric.buildActivity(HotelTransferRoomFillinActivity.class, intent).setup();
        HotelTransferRoomFillinActivity page = controller.get();

        RequestOption option = new RequestOption();
        // The option names the resale-page API, so the page treats the content below as that
        // answer.
        option.setHusky(HotelAPI.getResalePageInfo);
        StringResponse response = new StringResponse();
        response.setContent("{\"IsError\":false,\"ErrorCode\":\"0\",\"hotelName\":\"湖畔酒店\",\"mRoomTypeName\":\"高级大床房\","
                + "\"arriveDate\":\"2026-12-20\",\"leaveDate\":\"2026-12-21\","
                + "\"resellInfo\":{\"resaleBasePrice\":400,\"resaleRate\":0.9,\"commisionRate\":0.05},"
                + "\"referencePriceInfos\":[{\"promptAmount\":280},{\"promptAmount\":300}]}");
        // Handed in directly, because no request is sent while the network info is null.
        page.onTaskPost(new ElongRequest(option, null), response);

        assertEquals("湖畔酒店", ((TextView) page.findViewById(R.id.hotel_order_detail_hotel_top_name)).getText().toString());
        GridView references = (GridView) page.findViewById(R.id.hotel_transfer_room_reference_gridview);
        // One grid cell per reference price entry, here 280 and 300.
        assertEquals(2, references.getAdapter().getCount());
        // A real cell view is built for position 1, the second price, and passed as the clicked
        // view.
        references.performItemClick(references.getAdapter().getView(1, null, references), 1, 1);
        // promptAmount 300 fills the input as "300", with no decimal part.
        assertEquals("300", ((EditText) page.findViewById(R.id.input_price)).getText().toString());

        // Runs main-looper tasks due within one second before teardown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pause, stop and destroy run in the order the framework uses.
        controller.pause().stop().destroy();
    }
}
