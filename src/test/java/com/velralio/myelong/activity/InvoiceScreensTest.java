/*
 * Opens each invoice activity, directly or by route, and checks its title. It then follows the
 * invoiceable-orders list end to end: the page's first request is answered with one order and that
 * row is tapped. The fill-in screen must then be started for a result with that order in its
 * extras, and an OK result must make the page ask for the list again.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.invoice.HotelOrderInvoiceActivity;
import com.velralio.myelong.activity.invoice.InvoiceActivity;
import com.velralio.myelong.activity.invoice.InvoiceDetailActivity;
import com.velralio.myelong.activity.invoice.InvoiceFillinActivity;
import com.velralio.myelong.activity.invoice.InvoiceFillinNotloginActivity;
import com.velralio.myelong.activity.invoice.InvoiceOrderListActivity;
import com.velralio.myelong.activity.invoice.InvoiceRecordActivity;
import com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity;
import com.velralio.myelong.activity.invoice.ReserveInvoiceFillInActivity;
import com.velralio.myelong.entity.ReissueInvoicesParams;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Invoice screens: their titles, and the invoiceable orders. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceScreensTest extends ScreenTestSupport {

    @Test
    public void hotelOrderInvoiceShowsItsTitle() {
        assertTitle("酒店发票", direct(HotelOrderInvoiceActivity.class));
    }

    @Test
    public void invoiceByRouteShowsItsTitle() {
        assertTitle("发票", route(RouteConfig.MyElongInvoiceOrderActivity, InvoiceActivity.class));
    }

    @Test
    public void invoiceDetailByRouteShowsItsTitle() {
        assertTitle("发票详情", route(RouteConfig.InvoiceDetailActivity, InvoiceDetailActivity.class));
    }

    @Test
    public void invoiceFillinByRouteShowsItsTitle() {
        assertTitle("填写发票", route(RouteConfig.MyElongInVoiceFillinActivity, InvoiceFillinActivity.class));
    }

    @Test
    public void invoiceFillinSignedOutShowsItsTitle() {
        assertTitle("填写发票", direct(InvoiceFillinNotloginActivity.class));
    }

    @Test
    public void invoiceOrdersByRouteShowsItsTitle() {
        assertTitle("可开发票订单", route(RouteConfig.InvoiceOrderListActivity, InvoiceOrderListActivity.class));
    }

    @Test
    public void invoiceRecordByRouteShowsItsTitle() {
        assertTitle("开票记录", route(RouteConfig.MyElongInvoiceRecordActivity, InvoiceRecordActivity.class));
    }

    @Test
    public void reserveInvoiceDetailByRouteShowsItsTitle() {
        assertTitle("预约发票详情", route(RouteConfig.ReserveInvoiceDetailActivity, ReserveInvoiceDetailActivity.class));
    }

    @Test
    public void reserveInvoiceFillInShowsItsTitle() {
        assertTitle("预约发票", direct(ReserveInvoiceFillInActivity.class));
    }

    @Test
    public void invoiceLogisticByRouteShowsItsTitle() {
        assertTitle("发票物流", route(RouteConfig.MyElongInvoiceLogisticActivity, MyElongInvoiceLogisticActivity.class));
    }

    @Test
    public void invoiceOrdersListTheAnswerAndATapFillsInTheInvoiceForThatOrder() {
        // the web bridge's "GotoInvoice" opens this route
        InvoiceOrderListActivity page = route(RouteConfig.InvoiceOrderListActivity, InvoiceOrderListActivity.class);
        // The page's private request list, read by reflection; index 0 is the first call it made
        // on start, which must be the reissue list.
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        assertEquals(MyElongAPI.getReissueInvoiceList, sent.get(0).getRequestOption().getHusky());
        StringResponse answer = new StringResponse();
        // One order with its amount, stay dates and room count, which should give the adapter
        // exactly one row.
        answer.setContent("{\"IsError\":false,\"reissueInvoiceList\":[{\"orderNo\":\"901\",\"hotelName\":\"湖畔酒店\","
                + "\"invoiceMoney\":600,\"checkInDate\":\"2026-12-16\",\"checkOutDate\":\"2026-12-18\",\"roomNum\":1}]}");
        // Handing the answer to onTaskPost runs the page's own parsing, so the adapter count
        // reflects what it took from the JSON.
        page.onTaskPost(sent.get(0), answer);
        ListView list = page.findViewById(R.id.invoice_order_list);
        assertEquals(1, list.getAdapter().getCount());

        // getView builds the row and performClick fires whatever click handler the adapter set on
        // it, without the ListView being laid out.
        list.getAdapter().getView(0, null, list).performClick();
        // The fill-in screen is started for a result, which is how the list learns the invoice was
        // issued.
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(InvoiceFillinActivity.class.getName(), next.intent.getComponent().getClassName());
        // The chosen orders travel as a JSON string extra named ReissueInvoicesParams, parsed back
        // here to check that order 901 made it through.
        ReissueInvoicesParams params = JSON.parseObject(next.intent.getStringExtra("ReissueInvoicesParams"), ReissueInvoicesParams.class);
        assertEquals("901", params.getReissueInvoiceEntities().get(0).getOrderNo());
        // once issued, the orders are asked again
        shadowOf(page).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals(MyElongAPI.getReissueInvoiceList, sent.get(sent.size() - 1).getRequestOption().getHusky());
        // Exactly two requests in total, the first load and one repeat, so an OK result triggers a
        // single reload.
        assertEquals(2, sent.size());
    }
}
