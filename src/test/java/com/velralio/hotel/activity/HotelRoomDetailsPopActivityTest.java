/*
 * Robolectric tests that start HotelRoomDetailsPopActivity directly with the extras a launcher
 * passes, then read the room name shown in the hotel_name view. The network switch is set once for
 * the whole class, while preferences are set inside each test. One test passes a room with group
 * info and a hotel with a name. The other passes a bare room and a hotel holding only an id, and
 * checks that the page still starts and shows the room type.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotelRoomDetailsPopActivityTest {

    /**
     * Runs once before both tests and pairs with restore, which runs once after them.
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
    public void showsTheRoomItWasOpenedFor() {
        ScreenTestSetup.appPreferences();
        // as HotelProductHelper.openRoomDetailPopFull builds it
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        // The room type and the group name are the same text, so the title check below passes
        // whichever of the two the page shows.
        param.RoomInfo = JSON.parseObject("{\"roomTypeName\":\"高级大床房\",\"roomGroupInfo\":{\"name\":\"高级大床房\"},\"DayPrices\":[{\"rmbPrice\":300}]}", Room.class);
        HotelDetailsResponse details = JSON.parseObject("{\"hotelId\":\"617002\",\"hotelName\":\"测试酒店\"}",
                HotelDetailsResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelRoomDetailsPopActivity.class);
        intent.putExtra("HotelOrderSubmitParam", param);
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", details);
        intent.putExtra("Header", 0);
        intent.putExtra("fromtype", 5);
        intent.putExtra("isNeedShareAndShared", true);

        HotelRoomDetailsPopActivity activity = Robolectric.buildActivity(HotelRoomDetailsPopActivity.class, intent)
                .setup().get();

        // hotel_name is expected to hold the room's name, not the hotel's "测试酒店".
        assertEquals("高级大床房", ((TextView) activity.findViewById(R.id.hotel_name)).getText().toString());
        // Settling after the assertion lets queued startup work run inside this test.
        ScreenTestSetup.settle();
    }

    @Test
    public void opensForARoomWithoutRoomGroupInfo() {
        ScreenTestSetup.appPreferences();
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        // No roomGroupInfo here; the test checks that startup still succeeds and falls back to the
        // room type name.
        param.RoomInfo = JSON.parseObject("{\"roomTypeName\":\"高级大床房\",\"DayPrices\":[{\"rmbPrice\":300}]}", Room.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelRoomDetailsPopActivity.class);
        intent.putExtra("HotelOrderSubmitParam", param);
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", JSON.parseObject("{\"hotelId\":\"617002\"}", HotelDetailsResponse.class));
        intent.putExtra("Header", 0);
        intent.putExtra("fromtype", 5);

        // Kept as a controller so the activity can be destroyed at the end of the test.
        ActivityController<HotelRoomDetailsPopActivity> controller =
                Robolectric.buildActivity(HotelRoomDetailsPopActivity.class, intent).setup();
        assertEquals("高级大床房", ((TextView) controller.get().findViewById(R.id.hotel_name)).getText().toString());
        // Ends the activity's lifecycle so its teardown also runs without failing.
        controller.destroy();
    }
}
