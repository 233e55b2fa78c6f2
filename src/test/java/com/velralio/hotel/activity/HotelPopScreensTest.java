/*
 * Robolectric tests for three pop-up screens of the details and booking pages: a room-facts pop, a
 * red-packet pop and a room photo pop. Before each test a plain host Activity is built, and the
 * room and photo tests go through the HotelProductHelper launchers on it. started() then takes the
 * launcher's intent back from the host's shadow and checks its target class. open() starts that
 * intent as a real activity and settles it. The red-packet test builds its intent by hand instead.
 * The tests then assert on views, results and finishing.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.fragment.HotelRedPackageFragment;
import com.velralio.hotel.utils.HotelProductHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The pop-ups of the details and booking pages, opened through the helpers that open them there. */
@RunWith(RobolectricTestRunner.class)
public class HotelPopScreensTest {

    /**
     * Host activity that the helper launchers start from, rebuilt before each test; its shadow
     * records the intents the helpers start.
     */
    private Activity from;

    @Before
    public void setUp() {
        // The network and preference setup runs before the host is built, so the host and every
        // page opened later see it.
        ScreenTestSetup.noNetwork();
        ScreenTestSetup.appPreferences();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Undoes noNetwork after each test, pairing with the call in setUp.
        ScreenTestSetup.restoreNetwork();
    }

    /**
     * setup() drives the activity through create, start and resume. settle() then runs work queued
     * during startup so that the assertions see the finished views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenTestSetup.settle();
        return activity;
    }

    /**
     * getNextStartedActivity consumes the recorded intent and returns null if none was started, in
     * which case getComponent throws. A second call would return the next intent, not the same
     * one.
     */
    private Intent started(Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Minimal details parsed by fastjson, carrying only an id and a name.
     */
    private static HotelDetailsResponse hotel() {
        return JSON.parseObject("{\"hotelId\":\"617002\",\"hotelName\":\"测试酒店\"}",
                HotelDetailsResponse.class);
    }

    @Test
    public void roomPopShowsTheRoomFactsAndBooksIt() {
        // One tip entry; the assertions below expect it as the third of three fact rows, with its
        // name and content joined by two spaces.
        Room room = JSON.parseObject("{\"roomTypeName\":\"高级大床房\",\"breakfastInfo\":\"含双早\",\"roomArea\":\"30㎡\","
                + "\"tipsList\":[{\"tipName\":\"取消\",\"tipContent\":\"不可取消\"}]}", Room.class);
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        // the old room detail, while the redesign test does not pick it
        HotelProductHelper.openRoomDetailPop(from, room, param, hotel(), 0, 7, 5);
        HotelBookPopActivity activity = open(HotelBookPopActivity.class, started(HotelBookPopActivity.class));

        assertEquals("高级大床房", text(activity, R.id.common_head_title));
        LinearLayout facts = (LinearLayout) activity.findViewById(R.id.hotel_book_pop_facts);
        // Three rows for a room with a breakfast text, an area and one tip.
        assertEquals(3, facts.getChildCount());
        assertEquals("取消  不可取消", ((TextView) facts.getChildAt(2)).getText().toString());

        // Booking hands the param back as an OK result under the same key the launcher uses, with
        // the room filled in, and closes the pop.
        activity.findViewById(R.id.hotel_book_pop_book).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        HotelOrderSubmitParam back = (HotelOrderSubmitParam) shadow.getResultIntent()
                .getSerializableExtra("HotelOrderSubmitParam");
        assertEquals("高级大床房", back.RoomInfo.getRoomTypeName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redPacketPopHoldsTheRedPacketsAndAnswersOnClose() {
        // as the details page's red packet module opens it ("from" 0: the details page)
        Intent intent = new Intent(from, HotelCommonHongbaoPopActivity.class);
        intent.putExtra("cityId", "0101");
        intent.putExtra("hotelStar", 4);
        intent.putExtra("newDetailValue", 1);
        intent.putExtra("hotelId", "617002");
        // The extras match what the details page's red packet module sends.
        intent.putExtra("from", 0);
        HotelCommonHongbaoPopActivity activity = open(HotelCommonHongbaoPopActivity.class, intent);

        // Uses the framework fragment manager; the check fails if no fragment sits in
        // native_fragment, because instanceof is false for null.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.native_fragment) instanceof HotelRedPackageFragment);
        activity.findViewById(R.id.ll_pop_container).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 tells a missing "cancel" extra apart from the 0 the page is expected
        // to send.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("cancel", -1));
    }

    @Test
    public void roomPhotoPopShowsTheGroupsPhotosFromTheFirst() {
        RoomGroupInfo group = new RoomGroupInfo();
        group.setName("豪华套房");
        // Two photos, so the counter reads "1/2" when the first is shown.
        group.setImageList(Arrays.asList("https://img.test/1.jpg", "https://img.test/2.jpg"));
        HotelProductHelper.openPhotoPage(from, hotel(), group, 1);
        HotelDetailPopPhotoActivity activity = open(HotelDetailPopPhotoActivity.class,
                started(HotelDetailPopPhotoActivity.class));

        assertEquals("豪华套房", text(activity, R.id.hotel_room_name));
        // Index text is position over count: the first of two photos gives "1/2".
        assertEquals("1/2", text(activity, R.id.hotel_photoview_index));
        // opened from the details page: no way back to a room detail
        assertEquals(View.GONE, activity.findViewById(R.id.hotel_photoview_view_detail).getVisibility());
    }
}
