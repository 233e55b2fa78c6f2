/*
 * Robolectric tests for the order progress screens: the order flow, the order detail, the trade
 * flow, the express log and the refund detail. Each test opens a page with the intent extras its
 * caller would pass. It then hands the page a canned JSON reply through answer(), as if the
 * request for that HotelAPI had come back. Finally it reads the page's views or list adapters. The
 * application context set up before each test is shared by every intent built here.
 */
package com.velralio.hotel.activity.myelong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.base.BaseVolleyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotelOrderFlowScreensTest {
    /**
     * Application context, set again before each test and used as the source of every intent.
     */
    private Context app;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // offline: the pages send no request; their answers are handed in below
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Builds a request whose option carries only the API value and passes it with the reply to
     * onTaskPost, so the page picks its handler by that API exactly as for a network answer; the
     * request's second argument is left null.
     */
    private static void answer(BaseVolleyActivity<?> activity, HotelAPI api, String json) {
        RequestOption option = new RequestOption();
        option.setHusky(api);
        StringResponse response = new StringResponse();
        response.setContent(json);
        activity.onTaskPost(new ElongRequest(option, null), response);
    }

    /**
     * setup() drives the new activity through create, start and resume, so views are laid out
     * before the test reads them.
     */
    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Assumes each row is a LinearLayout whose first child is a TextView, and fails with a
     * ClassCastException otherwise; a null convertView makes the adapter inflate a fresh row.
     */
    private static String firstLine(ListAdapter adapter, int position) {
        return ((TextView) ((LinearLayout) adapter.getView(position, null, null)).getChildAt(0)).getText().toString();
    }

    @Test
    public void orderFlowPageListsTheStepsNewestFirst() {
        // The order number travels as a long extra and the header is expected to show its plain
        // decimal digits.
        HotelOrderFlowActivity page = open(HotelOrderFlowActivity.class,
                new Intent(app, HotelOrderFlowActivity.class).putExtra("OrderNo", 20261215L));
        assertEquals("20261215", ((TextView) page.findViewById(R.id.hotelorder_log_ordernum)).getText().toString());

        // The two steps arrive oldest first, and the assertion below expects the second one at
        // position 0, so the page shows them in reverse order.
        answer(page, HotelAPI.getOrderFlowDetail, "{\"IsError\":false,\"orderFlowDetails\":["
                + "{\"operateState\":\"提交订单\",\"operateTime\":\"10:00\"},{\"operateState\":\"酒店确认\",\"operateTime\":\"10:05\"}]}");
        ListAdapter list = ((ListView) page.findViewById(R.id.hotelorder_log_listview)).getAdapter();
        assertEquals(2, list.getCount());
        assertEquals("酒店确认", firstLine(list, 0));
        // With at least one step the empty view is gone, not merely invisible.
        assertEquals(View.GONE, page.findViewById(R.id.hotelorder_log_emptyview).getVisibility());
        // an order that is neither to arrange nor to answer offers no action: the cancel button stays in its hidden row
        assertFalse(page.findViewById(R.id.hotelorderflow_bt3).isShown());
    }

    @Test
    public void orderFlowPageOffersCancelForACancelableOrder() {
        // as the order detail opens it for an order that can still be cancelled
        HotelOrderFlowActivity page = open(HotelOrderFlowActivity.class, new Intent(app, HotelOrderFlowActivity.class)
                .putExtra("OrderNo", 20261217L).putExtra("isCancelAble", true));
        // A single step is enough here; the cancel button's visibility follows the isCancelAble
        // extra, not the steps.
        answer(page, HotelAPI.getOrderFlowDetail, "{\"IsError\":false,\"orderFlowDetails\":["
                + "{\"operateState\":\"提交订单\",\"operateTime\":\"10:00\"}]}");
        assertTrue(page.findViewById(R.id.hotelorderflow_bt3).isShown());
    }

    @Test
    public void orderFlowPageShowsTheStepsOfARefreshThatFollowsAnEmptyAnswer() {
        // The controller is kept rather than only its activity so the finally block can end the
        // lifecycle.
        ActivityController<HotelOrderFlowActivity> controller = Robolectric.buildActivity(HotelOrderFlowActivity.class,
                new Intent(app, HotelOrderFlowActivity.class).putExtra("OrderNo", 20261216L)).setup();
        try {
            HotelOrderFlowActivity page = controller.get();
            // An empty step array is expected to show the empty view in place of the list.
            answer(page, HotelAPI.getOrderFlowDetail, "{\"IsError\":false,\"orderFlowDetails\":[]}");
            assertTrue(page.findViewById(R.id.hotelorder_log_emptyview).isShown());

            // the refresh after an action brings the first step
            answer(page, HotelAPI.getOrderFlowDetail, "{\"IsError\":false,\"orderFlowDetails\":["
                    + "{\"operateState\":\"提交订单\",\"operateTime\":\"10:00\"}]}");
            // The second reply to the same page must swap the views back: list shown, empty view
            // hidden.
            assertTrue(page.findViewById(R.id.hotelorder_log_listview).isShown());
            assertFalse(page.findViewById(R.id.hotelorder_log_emptyview).isShown());
        } finally {
            // Pause, stop and destroy run even when an assertion fails, so the activity's
            // lifecycle always ends.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Reads the text of a view that must be a TextView.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailShowsTheGuestsSavedOrderThenTheAnswerAndOpensItsProgress() {
        // as the guest order list opens a row: the number and the order the app saved when it was made
        HotelOrderDetailsActivity page = open(HotelOrderDetailsActivity.class, new Intent(app, HotelOrderDetailsActivity.class)
                .putExtra("OrderNo", 2100000002L)
                .putExtra("orderinfo", "{\"OrderNo\":2100000002,\"HotelName\":\"西湖湖滨酒店\",\"RoomTypeName\":\"高级大床房\","
                        + "\"StateName\":\"已提交\",\"ArriveDate\":\"2026-12-17\",\"LeaveDate\":\"2026-12-19\",\"RoomCount\":1}"));
        assertEquals("西湖湖滨酒店", text(page, R.id.hotel_order_details_hotel_name));
        assertEquals("已提交", text(page, R.id.hotel_order_details_status));

        // The reply overrides the saved status and brings RoomCount 2, so the stay line is the
        // format string filled with arrive date, leave date and 2; SumPrice 1200 is expected as
        // the text "1200".
        answer(page, HotelAPI.getNonMemberHotelOrder, "{\"IsError\":false,\"HotelName\":\"西湖湖滨酒店\",\"RoomTypeName\":\"高级大床房\","
                + "\"StateName\":\"已确认\",\"ArriveDate\":\"2026-12-17\",\"LeaveDate\":\"2026-12-19\",\"RoomCount\":2,"
                + "\"SumPrice\":1200,\"Cancelable\":true}");
        assertEquals("已确认", text(page, R.id.hotel_order_details_status));
        assertEquals("高级大床房", text(page, R.id.hotel_order_details_room));
        assertEquals(page.getString(R.string.ih_hotel_order_details_stay, "2026-12-17", "2026-12-19", 2),
                text(page, R.id.hotel_order_details_stay));
        assertEquals(page.getString(R.string.ih_hotel_order_details_amount, "1200"), text(page, R.id.hotel_order_details_amount));

        // Tapping the progress row is expected to start the flow page with the order number, and
        // with isCancelAble taken from the reply's Cancelable true.
        page.findViewById(R.id.hotel_order_details_flow).performClick();
        // Returns the next recorded start and removes it from the queue.
        Intent progress = shadowOf(page).getNextStartedActivity();
        assertEquals(HotelOrderFlowActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(2100000002L, progress.getLongExtra("OrderNo", 0));
        assertTrue(progress.getBooleanExtra("isCancelAble", false));
    }

    @Test
    public void tradeFlowPageListsTheOperations() {
        // The trade flow page takes a BusinessType extra besides the order number.
        HotelOrderTradeFlowActivity page = open(HotelOrderTradeFlowActivity.class,
                new Intent(app, HotelOrderTradeFlowActivity.class).putExtra("OrderNo", 7L).putExtra("BusinessType", 1));
        // One operation in, one row out, in the reply's order.
        answer(page, HotelAPI.transInfoList, "{\"IsError\":false,\"orderOperationInfos\":[{\"operateState\":\"支付成功\"}]}");
        ListAdapter list = ((ListView) page.findViewById(R.id.hotelorder_tradelog_listview)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("支付成功", firstLine(list, 0));
    }

    @Test
    public void expressLogPageAddsTheCarrierLineLast() {
        HotelOrderExpressFlowActivity page = open(HotelOrderExpressFlowActivity.class,
                new Intent(app, HotelOrderExpressFlowActivity.class).putExtra("OrderNo", 8L));
        // One delivery entry plus the line for the carrier gives two rows; the carrier line is
        // added last, so the entry stays at position 0.
        answer(page, HotelAPI.getInvoiceDeliveryInfo, "{\"IsError\":false,\"DeliveryCompany\":\"顺丰\",\"DeliveryId\":\"SF1\","
                + "\"deliveryList\":[{\"desc\":\"已揽收\",\"dealTime\":\"09:00\"}]}");
        ListAdapter list = ((ListView) page.findViewById(R.id.hotelorder_log_listview)).getAdapter();
        assertEquals(2, list.getCount());
        assertEquals("已揽收", firstLine(list, 0));
    }

    @Test
    public void refundPageShowsTheCardAndAccountTraces() {
        // This page takes its order id as a String extra named orderId.
        HotelRefundDetailActivity page = open(HotelRefundDetailActivity.class,
                new Intent(app, HotelRefundDetailActivity.class).putExtra("orderId", "9"));
        // The two trace groups feed two lists: the first group's single trace goes to the card
        // list, the second group's two traces to the account list.
        answer(page, HotelAPI.getRefundOrder, "{\"IsError\":false,\"orderInfo\":{\"RefundOrderOperationTraceInfo\":"
                + "{\"refundOperationTraceGroupList\":[{\"refundOperationTraceList\":[{\"resultStatusCn\":\"退款中\"}]},"
                + "{\"refundOperationTraceList\":[{\"resultStatusCn\":\"已到账\"},{\"resultStatusCn\":\"退款中\"}]}]}}}");
        ListView card = (ListView) page.findViewById(R.id.lv_cc_refund_info);
        ListView account = (ListView) page.findViewById(R.id.lv_ca_refund_info);
        assertEquals(1, card.getAdapter().getCount());
        assertEquals(2, account.getAdapter().getCount());
        // The account list keeps the group's own order, so the first trace given is the first row.
        assertEquals("已到账", firstLine(account.getAdapter(), 0));
    }
}
