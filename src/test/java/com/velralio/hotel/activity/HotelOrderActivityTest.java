/*
 * Robolectric tests for the order fill-in page, each opened with a HotelOrderSubmitParam and a
 * bare HotelDetailsResponse for a one-night stay that starts tomorrow. The page helper builds the
 * room from fixed JSON plus whatever fields a test appends. tap, shownGrid and collect let tests
 * click past the page's repeat-tap guard, find the room-count popup grid and gather the guest name
 * fields. Server answers are passed to onTaskPost by hand, matched to the page's pendingRequests
 * by API. The tests cover the next-step label, a full order through to the success page and the
 * saved order list, the room picker with no minimum, and the room-night rule note.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.myelong.OrderManagerHotelListActivity;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.vup.VupManager;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The order fill-in page opened the way the booking helper opens it. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderActivityTest {

    @Before
    public void setUp() {
        ScreenTestSetup.appPreferences();
        ScreenTestSetup.noNetwork();
    }

    @After
    public void dropRequests() {
        ScreenTestSetup.restoreNetwork();
    }

    /**
     * Shortcut for tests that need only the created page, not its controller.
     */
    private static HotelOrderActivity open(String roomFields) {
        return page(roomFields).setup().get();
    }

    private static ActivityController<HotelOrderActivity> page(String roomFields) {
        // roomFields is spliced in just before the closing brace, so it must be empty or start
        // with a comma. For example, open with the maxBookingNum field of 5 ends the text with the
        // empty ratePlanInfo followed by maxBookingNum 5. A key it repeats, such as
        // MinCheckInRooms, appears twice in the text.
        Room room = JSON.parseObject("{\"PayType\":0,\"MinCheckInRooms\":1,\"ProductId\":\"p1\",\"Tags\":[],"
                + "\"PriceInfo\":{\"FirstDayPrice\":300,\"TotalPrice\":300,\"TotalPriceRmb\":300,\"FirstDayPriceRmb\":300,\"currency\":\"RMB\"},"
                + "\"ratePlanInfo\":{}" + roomFields + "}", Room.class);
        room.setRoomGroupInfo(JSON.parseObject("{\"name\":\"Deluxe King\"}", RoomGroupInfo.class));
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.HotelId = "h1";
        param.HotelName = "Lakeside Hotel";
        param.CityName = "Beijing";
        param.RoomInfo = room;
        // tomorrow by the page's own (Beijing) calendar: an arrival today asks to confirm first
        param.ArriveDate = CalendarUtils.getTodayCalendar();
        param.ArriveDate.add(Calendar.DATE, 1);
        // LeaveDate is a clone, so adding a day to it leaves ArriveDate as it is; the stay is one
        // night.
        param.LeaveDate = (Calendar) param.ArriveDate.clone();
        param.LeaveDate.add(Calendar.DATE, 1);
        param.pageType = 0;
        HotelDetailsResponse details = new HotelDetailsResponse();
        details.hotelId = param.HotelId;
        details.hotelName = param.HotelName;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderActivity.class);
        // Both extras are put as objects, so their types must be Serializable or Parcelable for
        // putExtra to take them.
        intent.putExtra("HotelOrderSubmitParam", param);
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", details);
        return Robolectric.buildActivity(HotelOrderActivity.class, intent);
    }

    @Test
    public void showsTheHotelAndTheNextStepForTheRoom() {
        HotelOrderActivity page = open("");
        assertEquals("Lakeside Hotel",
                ((TextView) page.findViewById(R.id.common_head_title_center)).getText().toString());
        assertEquals(page.getString(R.string.ih_vup_commit),
                ((TextView) page.findViewById(R.id.hotelorder_fillin_next)).getText().toString());

        // A room that must always be guaranteed goes on to the guarantee step.
        HotelOrderActivity vouched = open(",\"VouchSet\":{\"IsRoomCountVouch\":false,\"IsArriveTimeVouch\":false,\"VouchMoneyType\":1}");
        assertEquals(page.getString(R.string.ih_goto_vouch),
                ((TextView) vouched.findViewById(R.id.hotelorder_fillin_next)).getText().toString());
    }

    @Test
    public void takesTwoRoomsTwoGuestsAndAPhoneAndHandsTheOrderToTheSuccessPageWithItsTotal() {
        HotelOrderActivity page = open(",\"maxBookingNum\":5");
        // The room-count trigger opens a popup in a window of its own, which is why the grid is
        // found through shownGrid rather than through the page's views.
        tap(page.findViewById(R.id.hotel_order_room_num_trigger));
        GridView rooms = shownGrid();
        assertEquals("1间", rooms.getAdapter().getItem(0));
        // Item 0 is the one-room entry, so position 1 picks two rooms, and the page must then show
        // two guest name fields.
        rooms.performItemClick(null, 1, 1);
        // Idling the main looper lets queued work from the room choice run before the form is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<EditText> names = new ArrayList<>();
        collect(page.findViewById(R.id.hotelorder_fillin_customername), names);
        assertEquals(2, names.size());
        names.get(0).setText("张三");
        names.get(1).setText("李四");

        EditText phone = ((CustomRelativeLayout) page.findViewById(R.id.hotelorder_fillin_phone)).getEditText();
        // A five-digit number is refused on submit, and the page shows the international-login
        // warning toast.
        phone.setText("12345");
        tap(page.findViewById(R.id.hotelorder_fillin_next));
        assertEquals(page.getString(R.string.ih_login_international_warning), ShadowToast.getTextOfLatestToast());

        phone.setText("13812345678");
        tap(page.findViewById(R.id.hotelorder_fillin_next));
        ElongRequest order = null;
        // The order request is found by its API among the page's pending requests. The loop keeps
        // the last match; if there is none, order stays null and the next read throws.
        for (ElongRequest request : ReflectionHelpers.<List<ElongRequest>>getField(page, "pendingRequests")) {
            if (request.getRequestOption().getHusky() == HotelAPI.generateHotelOrderV2) {
                order = request;
            }
        }
        com.alibaba.fastjson.JSONObject sent = order.getRequestOption().getJsonParam();
        assertEquals("[\"张三\",\"李四\"]", sent.getJSONArray("GuestNames").toJSONString());
        assertEquals("13812345678", sent.getString("ConnectorMobile"));

        // the order answer (pay at the hotel, nothing to pay now) opens the success page
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"isSucceed\":true,\"orderNo\":2100000001,\"payAmount\":0}");
        page.onTaskPost(order, answer);
        Intent success = shadowOf(page).getNextStartedActivity();
        assertEquals("2100000001", success.getStringExtra("OrderNo"));
        HotelOrderSuccessActivity shown = Robolectric.buildActivity(HotelOrderSuccessActivity.class, success).setup().get();
        // The room's TotalPrice of 300 for the one night, times the two rooms picked, gives 300 ×
        // 2 = 600.
        assertEquals("¥ 600", ((TextView) shown.findViewById(R.id.hotel_order_success_totalprice)).getText().toString());

        // the guest's order, kept on the device by a background thread, is listed with its hotel
        for (int i = 0; i < 50 && VupManager.getInstance(page).getLocalOrders(page).isEmpty(); i++) {
            SystemClock.sleep(100);
        }
        tap(shown.findViewById(R.id.hotel_order_success_order_detail));
        // The success page's order-detail tap starts the hotel order list; the recorded Intent
        // builds it here.
        ActivityController<OrderManagerHotelListActivity> list = Robolectric.buildActivity(
                OrderManagerHotelListActivity.class, shadowOf(shown).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Lakeside Hotel", ((TextView) list.get().findViewById(R.id.ordermanager_hotelname)).getText().toString());
        list.destroy();
    }

    @Test
    public void aRoomWithNoMinimumRoomCountOffersRoomsFromOne() {
        // MinCheckInRooms appears twice in the room JSON here: the default 1 and then the appended
        // 0.
        ActivityController<HotelOrderActivity> controller = page(",\"MinCheckInRooms\":0,\"maxBookingNum\":5").setup();
        HotelOrderActivity page = controller.get();
        tap(page.findViewById(R.id.hotel_order_room_num_trigger));
        GridView rooms = shownGrid();
        // Even with no minimum the first choice is one room, so position 1 again gives two name
        // fields.
        assertEquals("1间", rooms.getAdapter().getItem(0));
        rooms.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<EditText> names = new ArrayList<>();
        collect(page.findViewById(R.id.hotelorder_fillin_customername), names);
        assertEquals(2, names.size());
        controller.destroy();
    }

    @Test
    public void showsTheChangeNoteTheRoomNightRuleAnswerCarries() {
        HotelOrderActivity page = open("");
        ElongRequest rule = null;
        // The rule request is already pending once the page opens; it is looked up like the order
        // request and answered directly.
        for (ElongRequest request : ReflectionHelpers.<List<ElongRequest>>getField(page, "pendingRequests")) {
            if (request.getRequestOption().getHusky() == HotelAPI.getRoomNightVouchPrepayRuleInfo) {
                rule = request;
            }
        }
        StringResponse answer = new StringResponse();
        // Only IsError and the change note are given; the note must land in the room-count tip
        // row, which becomes visible.
        answer.setContent("{\"IsError\":false,\"ctripChangeDesc\":\"房价已变化，请确认后预订\"}");
        page.onTaskPost(rule, answer);
        assertEquals(View.VISIBLE, page.findViewById(R.id.hotel_order_fillin_roomcount_tip_layout).getVisibility());
        assertEquals("房价已变化，请确认后预订",
                ((TextView) page.findViewById(R.id.hotel_order_fillin_roomcount_tip)).getText().toString());
    }

    /** the page ignores a second tap within 700 ms */
    private static void tap(View view) {
        // 800 ms clears the 700 ms window, so back-to-back taps each count.
        SystemClock.sleep(800);
        view.performClick();
    }

    private static GridView shownGrid() {
        GridView grid = null;
        // Each window root is searched, because popups sit in windows of their own. A grid counts
        // only if it is shown and has an adapter; when several match, the last one wins, and null
        // comes back if none does.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = root.findViewById(R.id.popup_bottom_singlecheck_grid);
            if (found != null && found.isShown() && ((GridView) found).getAdapter() != null) {
                grid = (GridView) found;
            }
        }
        return grid;
    }

    /**
     * Depth-first walk that adds EditTexts in child order, so the first guest name field comes
     * first in the list.
     */
    private static void collect(View view, List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
