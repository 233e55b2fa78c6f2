/*
 * Checks two international hotel order pages without a network. The fill-in page is opened with
 * the entity the detail page hands on. It shows the hotel and product, validates the traveler
 * fields, and sends a price check; once that is answered it creates the order, and it finishes
 * with RESULT_OK after that answer. The order detail page is opened through RouteCenter by its
 * route path and an orderId. It asks for the order, shows it, and then asks for the travel config
 * with values taken from the answer.
 */
package com.velralio.globalhotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.globalhotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.activity.orderfillin.GlobalHotelOrderFillinActivity;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.GlobalHotelDetailToOrderEntity;
import com.velralio.globalhotel.entity.IHotelDetailBase;
import com.velralio.globalhotel.entity.IHotelProduct;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.request.CheckProductPriceReq;
import com.velralio.globalhotel.entity.request.GlobalHotelCreateOrderReq;
import com.velralio.globalhotel.entity.request.GlobalHotelOrderDetailRequest;
import com.velralio.globalhotel.entity.request.GlobalHotelOrderDetailTravelConfigRequest;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** International hotel order screens: the fill-in the detail page opens, the order detail its route opens. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelOrderScreensTest {

    /**
     * This bare activity opens the route, and the intent it starts is picked up from its shadow.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        HeldRequests.hold();
        // A preference id is committed before init re-reads the preferences, so the pages opened
        // later find it.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
    }

    /**
     * Fakes a server reply on one page. The option is tagged with the api so the page can tell
     * which call is being answered, since each page here is answered for two apis in turn. The
     * JSON goes in as the response body.
     */
    private static void answer(IResponseCallback page, GlobalHotelApi api, String json) {
        RequestOption option = new RequestOption();
        option.setHusky(api);
        StringResponse response = new StringResponse();
        response.setContent(json);
        page.onTaskPost(new ElongRequest(option, page), response);
    }

    /** the entity the detail page hands on when a room is booked */
    private static GlobalHotelDetailToOrderEntity bookedRoom() {
        GlobalHotelDetailToOrderEntity entity = new GlobalHotelDetailToOrderEntity();
        entity.checkInDate = Calendar.getInstance();
        entity.checkInDate.set(2026, Calendar.DECEMBER, 19);
        // Check-out is a clone of check-in moved two days on. Without the clone, add would also
        // move check-in, since both fields would hold one Calendar; two days matches
        // checkInNightCount.
        entity.checkOutDate = (Calendar) entity.checkInDate.clone();
        entity.checkOutDate.add(Calendar.DATE, 2);
        entity.checkInNightCount = 2;
        entity.hotelRoomPerson = new IHotelRoomPerson(2, "", 0);
        // The order's month-day strings are the dates shown in the product line. The Calendar
        // check-in is the one that reaches the create request in year-month-day form.
        entity.globalHotelOrder.checkInDate = "12-19";
        entity.globalHotelOrder.checkOutDate = "12-21";
        entity.globalHotelOrder.ihotelInfo = new IHotelDetailBase();
        entity.globalHotelOrder.ihotelInfo.hotelId = 1234;
        entity.globalHotelOrder.ihotelInfo.hotelNameCn = "海湾酒店";
        entity.globalHotelOrder.product = new IHotelProduct();
        entity.globalHotelOrder.product.roomName = "海景房";
        entity.globalHotelOrder.product.elongSalePrice = new IHotelProduct.ElongSalePrice();
        // The total of 1000 is shown in the product line and sent as firstRoomPriceSale in the
        // price check.
        entity.globalHotelOrder.product.elongSalePrice.priceTotal = new BigDecimal("1000");
        return entity;
    }

    @Test
    public void fillinChecksThePriceThenOrdersAndAnswersOk() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("globalHotelDetailToOrderEntity", bookedRoom());
        GlobalHotelOrderFillinActivity page = Robolectric.buildActivity(GlobalHotelOrderFillinActivity.class,
                new Intent(from, GlobalHotelOrderFillinActivity.class).putExtras(bundle)).setup().get();
        assertEquals("海湾酒店", ((TextView) page.findViewById(R.id.gh_fillin_hotel)).getText().toString());
        // The product line joins the room name, the stay dates around " - ", the night count with
        // 晚, and the price with ¥, each part separated by two spaces.
        assertEquals("海景房  12-19 - 12-21  2晚  ¥1000", ((TextView) page.findViewById(R.id.gh_fillin_product)).getText().toString());

        // Submitting with nothing filled in shows a toast asking for the traveler's name and
        // mobile.
        page.findViewById(R.id.gh_fillin_submit).performClick();
        assertEquals("请填写入住人姓名和联系手机", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.gh_fillin_surname)).setText("ZHANG");
        ((EditText) page.findViewById(R.id.gh_fillin_firstname)).setText("SAN");
        ((EditText) page.findViewById(R.id.gh_fillin_mobile)).setText("13800000000");
        // Once the surname, first name and mobile are filled in, submit sends the price check
        // first.
        page.findViewById(R.id.gh_fillin_submit).performClick();
        assertEquals(new BigDecimal("1000"), HeldRequests.await(CheckProductPriceReq.class, 1).get(0).firstRoomPriceSale);

        answer(page, GlobalHotelApi.checkProductPrice, "{\"IsError\":false}");
        // The create request goes out only after the price check's success answer. It carries the
        // contact mobile, the first traveler's surname, the hotel id and the check-in date.
        GlobalHotelCreateOrderReq order = HeldRequests.await(GlobalHotelCreateOrderReq.class, 1).get(0);
        assertEquals("13800000000", order.contactPerson.mobileTelephone);
        assertEquals("ZHANG", order.interHotelOrder.alltravelers.get(0).travelers.get(0).surname);
        assertEquals(1234, order.ihotelProductRequest.hotelId);
        assertEquals("2026-12-19", order.ihotelProductRequest.getCheckInDate());
        // The page stays open until the create request itself is answered.
        assertFalse(page.isFinishing());

        // A success answer to the create request finishes the page with RESULT_OK.
        answer(page, GlobalHotelApi.createOrder, "{\"IsError\":false}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void orderDetailShowsTheOrderThenAsksItsTravelConfig() {
        Bundle extras = new Bundle();
        extras.putString("orderId", "900100");
        // The route path opens the detail activity, and the started intent brings the orderId into
        // the page's first request.
        RouteCenter.openRouteWithBundle(from, RouteConfig.GlobalHotelOrderDetailActivity.getRoutePath(), extras);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GlobalHotelOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        GlobalHotelOrderDetailActivity page = Robolectric.buildActivity(GlobalHotelOrderDetailActivity.class, intent).setup().get();
        assertEquals("900100", HeldRequests.await(GlobalHotelOrderDetailRequest.class, 1).get(0).orderId);

        // From this answer the stay line joins the two dates with 至, and the invoice line shows
        // the title and the status after 发票.
        answer(page, GlobalHotelApi.getOrderDetail, "{\"IsError\":false,\"hotelName\":\"海湾酒店\",\"checkInDate\":\"2026-12-19\","
                + "\"checkOutDate\":\"2026-12-21\",\"orderStatusDesc\":\"已确认\",\"regionId\":\"178236\","
                + "\"invoice\":{\"detail\":{\"title\":\"个人\",\"statusDesc\":\"已开具\"}}}");
        assertEquals("海湾酒店", ((TextView) page.findViewById(R.id.gh_order_detail_hotel)).getText().toString());
        assertEquals("2026-12-19 至 2026-12-21", ((TextView) page.findViewById(R.id.gh_order_detail_stay)).getText().toString());
        assertEquals("发票：个人 已开具", ((TextView) page.findViewById(R.id.gh_order_detail_invoice)).getText().toString());
        // The travel config request goes out only after the detail answer and takes the region id
        // and check-in date from it, the region id kept as a string.
        GlobalHotelOrderDetailTravelConfigRequest config = HeldRequests.await(GlobalHotelOrderDetailTravelConfigRequest.class, 1).get(0);
        assertEquals("178236", config.regionId);
        assertEquals("2026-12-19", config.checkInDate);
    }
}
