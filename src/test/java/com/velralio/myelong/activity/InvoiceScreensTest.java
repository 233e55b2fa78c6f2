package com.velralio.myelong.activity;

import com.dp.android.elong.RouteConfig;
import com.velralio.myelong.activity.invoice.HotelOrderInvoiceActivity;
import com.velralio.myelong.activity.invoice.InvoiceActivity;
import com.velralio.myelong.activity.invoice.InvoiceDetailActivity;
import com.velralio.myelong.activity.invoice.InvoiceFillinActivity;
import com.velralio.myelong.activity.invoice.InvoiceFillinNotloginActivity;
import com.velralio.myelong.activity.invoice.InvoiceOrderListActivity;
import com.velralio.myelong.activity.invoice.InvoiceRecordActivity;
import com.velralio.myelong.activity.invoice.ReserveInvoiceDetailActivity;
import com.velralio.myelong.activity.invoice.ReserveInvoiceFillInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invoice screens, showing their titles. */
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
}
