/*
 * Robolectric tests that open the screens reached from the home search card with the intents their
 * callers build. Those screens are the hotel list and its filter panel, the date picker, the
 * keyword page, the order list and the order details. The search param and keyword travel as Gson
 * JSON strings, as the callers send them. The network is switched off for the whole class. Before
 * each test the choreographer is paused and the preferences are set. Pages that need a server
 * answer are handed one directly or are checked in their empty or failed state.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity;
import com.velralio.hotel.activity.myelong.OrderManagerHotelListActivity;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.vup.VupManager;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Calendar;

/** The screens the home tab's hotel search leads to, opened with the intents their callers build. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchFlowScreensTest {

    /**
     * Runs once before all tests in the class and pairs with restore after them.
     */
    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Before
    public void setUp() {
        // A paused choreographer holds frame callbacks until the clock is advanced, so animation
        // frames do not run on their own while pages start.
        ShadowChoreographer.setPaused(true);
        ScreenTestSetup.appPreferences();
    }

    /**
     * Check-in is two days from now and check-out is that date plus the given nights. For example,
     * nights = 3 gives check-out five days from now.
     */
    private static HotelSearchParam searchParam(String cityId, String cityName, int nights) {
        HotelSearchParam param = new HotelSearchParam();
        param.CityID = cityId;
        param.CityName = cityName;
        param.CheckInDate = Calendar.getInstance();
        param.CheckInDate.add(Calendar.DATE, 2);
        // Cloning keeps check-out a separate object; adding days to a shared Calendar would move
        // the check-in date too.
        param.CheckOutDate = (Calendar) param.CheckInDate.clone();
        param.CheckOutDate.add(Calendar.DATE, nights);
        return param;
    }

    /**
     * Builds the activity through resume, then settles the queued work before the assertions run.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenTestSetup.settle();
        return activity;
    }

    /**
     * Targets the application context, as no host activity is needed to start these screens.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hotelListShowsTheSearchedCity() {
        // as the home search card's search button builds it
        Intent intent = intent(NewHotelListActivity.class);
        intent.putExtra("search_type", 0);
        intent.putExtra("keywordinfo", new Gson().toJson(new HotelKeyword()));
        // Serialized with Gson as a string, matching how the list reads its search param.
        intent.putExtra("HotelSearchParam", new Gson().toJson(searchParam("0201", "上海", 1)));
        intent.putExtra("extra_indexfrom", true);
        intent.putExtra("isSearchByMyLocation", false);

        NewHotelListActivity activity = open(NewHotelListActivity.class, intent);

        assertFalse(activity.isFinishing());
        // The list's header shows the searched city's name.
        assertEquals("上海", text(activity, R.id.common_head_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hotel_list_listview).getVisibility());
    }

    @Test
    public void hotelListFilterPanelTellsOfAFailedRequest() {
        // as the home search card's search button builds it, then the list's 筛选 tab
        Intent intent = intent(NewHotelListActivity.class);
        intent.putExtra("search_type", 0);
        intent.putExtra("keywordinfo", new Gson().toJson(new HotelKeyword()));
        intent.putExtra("HotelSearchParam", new Gson().toJson(searchParam("0101", "北京", 1)));
        intent.putExtra("extra_indexfrom", true);
        // Kept as a controller so the list can be destroyed once the filter check is done.
        ActivityController<NewHotelListActivity> list = Robolectric.buildActivity(NewHotelListActivity.class, intent).setup();
        ScreenTestSetup.settle();
        list.get().findViewById(R.id.hotel_list_tab_filter).performClick();
        // Commits the panel's fragment transaction now, so findFragmentById below finds the filter
        // fragment rather than null.
        list.get().getFragmentManager().executePendingTransactions();
        ScreenTestSetup.settle();
        HotelListFilterFragment filter = (HotelListFilterFragment) list.get().getFragmentManager()
                .findFragmentById(R.id.hotel_list_panel);

        // the filter options request fails
        filter.onTaskError(null, new NetFrameworkError("timeout", -1));

        // After a failed request, the spinner is hidden and the network error text is shown in its
        // place.
        assertEquals(View.GONE, filter.getView().findViewById(R.id.progress_bar).getVisibility());
        assertEquals("网络错误，请稍后重试", ((TextView) filter.getView().findViewById(R.id.tv_net_error)).getText().toString());
        // Destroys the list so its fragment and pending work end with this test.
        list.destroy();
    }

    @Test
    public void datePickerShowsTheStayItWasGiven() {
        // as the home search card's check-in field builds it: the param travels as JSON
        HotelSearchParam stay = searchParam("0101", "北京", 3);
        HotelDatepickerParam param = new HotelDatepickerParam();
        param.checkInDate = stay.CheckInDate;
        param.checkOutDate = stay.CheckOutDate;
        // The selectable range starts today, before the stay that begins two days out.
        param.startDate = Calendar.getInstance();
        Intent intent = intent(HotelDatePickerNewActivity.class);
        intent.putExtra("HotelDatepickerParam", new Gson().toJson(param));
        intent.putExtra("extra_indexfrom", true);

        HotelDatePickerNewActivity activity = open(HotelDatePickerNewActivity.class, intent);

        // Three nights between check-in and check-out show as "(共 3 晚)".
        assertEquals("(共 3 晚)", text(activity, R.id.hotel_date_picker_total_night));
    }

    @Test
    public void keywordPageShowsTheCityItSearchesIn() {
        // as the home search card's keyword field routes to it
        Intent intent = intent(HotelSearchKeyWordSelectActivityNew.class);
        intent.putExtra("city_name", "上海");
        intent.putExtra("city_id", "0201");
        intent.putExtra("keyword_object", new Gson().toJson(new HotelKeyword()));
        // The keyword page takes its city both as plain extras and inside the JSON search param.
        intent.putExtra("HotelSearchParam", new Gson().toJson(searchParam("0201", "上海", 1)));
        intent.putExtra("extra_indexfrom", true);

        HotelSearchKeyWordSelectActivityNew activity = open(HotelSearchKeyWordSelectActivityNew.class, intent);

        assertEquals("上海", text(activity, R.id.common_head_title));
    }

    @Test
    public void orderListOfAGuestShowsNoOrders() {
        // as the order success page opens it for a guest
        OrderManagerHotelListActivity activity = open(OrderManagerHotelListActivity.class,
                intent(OrderManagerHotelListActivity.class));

        // With no orders kept on the device, the guest list stays open, has no rows and shows the
        // no-result view.
        assertFalse(activity.isFinishing());
        assertEquals(0, ((AdapterView<?>) activity.findViewById(R.id.ordermanage_hotellist_results)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ordermanager_hotel_noresult).getVisibility());
    }

    @Test
    public void guestOrderListListsTheOrderKeptOnTheDeviceAndItsRowOpensTheDetail() {
        // a guest's order as the fill-in keeps it on the device (VupHotel.createHotelOrderListFormatStr)
        VupManager.getInstance(RuntimeEnvironment.getApplication()).saveOrder(RuntimeEnvironment.getApplication(),
                "{\"OrderNo\":2100000001,\"HotelName\":\"西湖湖滨酒店\",\"RoomTypeName\":\"高级大床房\",\"StateCode\":\"D\","
                + "\"StateName\":\"已提交\",\"SumPrice\":1200.0,\"Currency\":\"RMB\",\"ArriveDate\":\"/Date(1797486976501+0800)/\","
                + "\"LeaveDate\":\"/Date(1797659776501+0800)/\"}");
        // Built after saveOrder, so the list reads the order kept on the device while it starts.
        ActivityController<OrderManagerHotelListActivity> list = Robolectric.buildActivity(
                OrderManagerHotelListActivity.class, intent(OrderManagerHotelListActivity.class)).setup();
        ScreenTestSetup.settle();
        AdapterView<?> rows = (AdapterView<?>) list.get().findViewById(R.id.ordermanage_hotellist_results);
        // With a kept order, the guest's no-result back link stays hidden.
        assertEquals(View.GONE, list.get().findViewById(R.id.ordermanager_hotel_noresult_back_unlogin).getVisibility());

        // the first row after the pull-down header
        rows.performItemClick(null, 1, 1);
        // The row click starts the detail page, whose intent is replayed here to check the order
        // number and hotel name it shows.
        Intent detail = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<HotelOrderDetailsActivity> page = Robolectric.buildActivity(HotelOrderDetailsActivity.class, detail).setup();
        assertEquals("2100000001", text(page.get(), R.id.hotel_order_details_order_no));
        assertEquals("西湖湖滨酒店", text(page.get(), R.id.hotel_order_details_hotel_name));
        page.destroy();
        list.destroy();
    }

    @Test
    public void orderDetailsShowTheOrderNumber() {
        // as the order success page opens it
        Intent intent = intent(HotelOrderDetailsActivity.class);
        // The order number is a long extra, and the page shows it as its plain decimal digits.
        intent.putExtra("OrderNo", 123456789L);

        HotelOrderDetailsActivity activity = open(HotelOrderDetailsActivity.class, intent);

        assertEquals("123456789", text(activity, R.id.hotel_order_details_order_no));
    }
}
