/*
 * Opens the order success page offline with a submit parameter for a two-room, one-night stay. It
 * then checks the hotel name, the room count label and the last entry of the interest grid. The
 * page is built directly through Robolectric, without the settle step the other screen tests use.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.GuessRequireItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HotelOrderSuccessActivityTest {

    @Test
    public void successPageShowsTheBookedHotelAndOffersTheShareEntry() {
        Context app = RuntimeEnvironment.getApplication();
        // offline: the page sends no request
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.HotelName = "湖畔酒店";
        param.RoomCount = 2;
        param.RoomInfo = new Room();
        RoomGroupInfo group = new RoomGroupInfo();
        group.setName("高级大床房");
        param.RoomInfo.setRoomGroupInfo(group);
        // The price info is parsed with fastjson from a small JSON body rather than set field by
        // field: currency RMB, total 560.
        param.RoomInfo.PriceInfo = JSON.parseObject("{\"currency\":\"RMB\",\"totalPriceRmb\":560}", PriceInfo.class);
        // Arrival is now and departure one calendar day later, which gives a one-night stay.
        param.ArriveDate = Calendar.getInstance();
        param.LeaveDate = Calendar.getInstance();
        param.LeaveDate.add(Calendar.DATE, 1);

        // as the fill-in page's submit step opens it after an order is made
        Intent intent = new Intent(app, HotelOrderSuccessActivity.class)
                .putExtra("HotelOrderSubmitParam", param)
                .putExtra("OrderNo", "123456")
                .putExtra("isPaySuccess", false);
        HotelOrderSuccessActivity page = Robolectric.buildActivity(HotelOrderSuccessActivity.class, intent).setup().get();

        assertEquals("湖畔酒店", ((TextView) page.findViewById(R.id.hotel_order_success_hotel_name)).getText().toString());
        // RoomCount 2 is shown with the 间 suffix, as 2间.
        assertEquals("2间", ((TextView) page.findViewById(R.id.hotel_order_success_roomcount)).getText().toString());
        GridView interests = (GridView) page.findViewById(R.id.hotel_order_success_interest_grad);
        // At least one item is required, so that count - 1 below points at a real entry.
        assertTrue(interests.getAdapter().getCount() >= 1);
        GuessRequireItem share = (GuessRequireItem) interests.getAdapter().getItem(interests.getAdapter().getCount() - 1);
        // The last grid entry must carry type 10001.
        assertEquals(10001, share.getType());
    }
}
