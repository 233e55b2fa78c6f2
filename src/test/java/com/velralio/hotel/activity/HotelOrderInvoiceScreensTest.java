package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.android.te.proxy.impl.PConfig;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.android.myelong.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.invoice.InvoiceFillinNotloginActivity;
import com.velralio.tchotel.fillin.activity.TCHotelOrderInvoiceActivity;
import com.velralio.tchotel.order.OrderDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The invoice and order-detail pages the order pages open, as those pages open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HotelOrderInvoiceScreensTest {

    @Before
    public void setUp() {
        ScreenTestSetup.noNetwork();
        // the form's taps go through ButterKnife, which holds further taps until the main looper runs
        // once; a screen test before this one may have left it holding
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // as PhotoPickerScreensTest: the toast helper's statics, left by an earlier test, would drop this test's toast
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        ReflectionHelpers.setStaticField(ToastUtil.class, "lastShowTime", 0L);
        ReflectionHelpers.setStaticField(ToastUtil.class, "currentShowTime", 0L);
        ReflectionHelpers.setStaticField(ToastUtil.class, "usingCustomView", false);
        // as HotelOrderActivityTest: the page's records read the preferences and the experiments
        ReflectionHelpers.setStaticField(BasePrefUtil.class, "context", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(com.velralio.abtest.ABTUtils.class, "config",
                new ABTConfig(RuntimeEnvironment.getApplication(), "", null, null));
        // the fill-in's rows take taps through the tracking agent, which the app's start gives the context
        ReflectionHelpers.setStaticField(com.velralio.android.tracelessdot.Savior.class, "sContext",
                RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // and this one leaves it taking taps
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSetup.restoreNetwork();
    }

    /** the order param for a room of the given pay type and rate plan */
    private static HotelOrderSubmitParam orderParam(String payAndRatePlan) {
        Room room = JSON.parseObject("{" + payAndRatePlan + ",\"MinCheckInRooms\":1,\"ProductId\":\"p1\",\"Tags\":[],"
                + "\"PriceInfo\":{\"FirstDayPrice\":300,\"TotalPrice\":300,\"TotalPriceRmb\":300,\"FirstDayPriceRmb\":300,\"currency\":\"RMB\"}}",
                Room.class);
        room.setRoomGroupInfo(JSON.parseObject("{\"name\":\"高级大床房\"}", RoomGroupInfo.class));
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.HotelId = "h1";
        param.HotelName = "湖畔酒店";
        param.CityName = "杭州";
        param.RoomInfo = room;
        param.pageType = 0;
        return param;
    }

    /** the order fill-in, opened as the booking helper opens it */
    private static HotelOrderActivity openOrder(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), HotelOrderActivity.class);
        intent.putExtra("HotelOrderSubmitParam", orderParam("\"PayType\":0,\"ratePlanInfo\":{}"));
        return Robolectric.buildActivity(HotelOrderActivity.class, intent).setup().get();
    }

    /** the order fill-in, opened by the booking page once its user chose to book without logging in */
    private static HotelOrderActivity bookWithoutLogin(HotelOrderSubmitParam param) {
        HotelDetailsResponse details = new HotelDetailsResponse();
        details.setGroupRooms(new ArrayList<RoomGroup>(Arrays.asList(JSON.parseObject(
                "{\"roomInfo\":{\"name\":\"高级大床房\"}}", RoomGroup.class))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelBookActivity.class)
                .putExtra("m_submitParams", param).putExtra("m_hotelDetailsInfoWithoutRoomGroup", details).putExtra("Header", 0);
        HotelBookActivity book = Robolectric.buildActivity(HotelBookActivity.class, intent).setup().get();
        book.onActivityResult(0, Activity.RESULT_OK, null);
        return Robolectric.buildActivity(HotelOrderActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void fillinInvoiceChoiceReachesTheOrderAndAMissingTitleIsRefused() {
        // a prepaid room the platform invoices (InvoiceMode 1), whose rate plan names who may issue which content
        HotelOrderActivity order = bookWithoutLogin(orderParam("\"PayType\":1,\"InvoiceMode\":1,\"ratePlanInfo\":{\"invoiceType\":\"1\","
                + "\"productInvoiceMainCustomers\":[{\"companyId\":\"co1\",\"contentCode\":\"c1\",\"contentName\":\"住宿费\","
                + "\"invoiceModeInfoList\":[{\"invoiceMode\":1}]}]}"));
        View row = order.findViewById(com.velralio.android.hotel.R.id.hotel_order_fillin_invoice);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        ShadowActivity.IntentForResult next = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(9, next.requestCode);
        // signed out: the page without login
        assertEquals(InvoiceFillinNotloginActivity.class.getName(), next.intent.getComponent().getClassName());
        InvoiceFillinNotloginActivity invoice =
                Robolectric.buildActivity(InvoiceFillinNotloginActivity.class, next.intent).setup().get();

        // electronic invoice for a person: title and mail box; the content the rate plan offers
        ((android.widget.RadioGroup) invoice.findViewById(R.id.invoice_fillin_content)).getChildAt(0).performClick();
        ((android.widget.RadioGroup) invoice.findViewById(R.id.invoice_fillin_type)).getChildAt(1).performClick();
        ((android.widget.RadioGroup) invoice.findViewById(R.id.invoice_fillin_title_type)).getChildAt(0).performClick();
        type(invoice, R.id.invoice_fillin_email, "zhang@example.com");
        invoice.findViewById(R.id.invoice_fillin_submit).performClick();
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        assertTrue(!invoice.isFinishing());

        type(invoice, R.id.invoice_fillin_title, "张三");
        // the confirm tap is taken again once the first has run its course
        shadowOf(Looper.getMainLooper()).idle();
        invoice.findViewById(R.id.invoice_fillin_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        shadowOf(order).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        assertTrue(order.submitParam.IsNeedInvoice);
        assertEquals("张三", order.submitParam.CustomerInvoice.InvoiceTitle);
        assertEquals(1, order.submitParam.CustomerInvoice.getInvoiceType());
        assertEquals("zhang@example.com", order.submitParam.CustomerInvoice.electronicInvoiceEmail);
        assertEquals("张三", ((TextView) row).getText().toString());
        // the order as it is sent carries the chosen content and its issuer
        String sent = JSON.toJSONString(order.submitParam.invoiceCustomerInfo);
        assertTrue(sent, sent.contains("\"companyId\":\"co1\",\"contentCode\":\"c1\"") && sent.contains("住宿费"));
    }

    @Test
    public void secondEnvironmentSuccessPageHasItsOrderInvoiced() {
        PConfig.setEnvironment(1);
        try {
            HotelOrderSubmitParam param = new HotelOrderSubmitParam();
            param.HotelName = "湖畔酒店";
            param.RoomCount = 1;
            param.RoomInfo = new Room();
            param.RoomInfo.setRoomGroupInfo(new RoomGroupInfo());
            param.RoomInfo.PriceInfo = JSON.parseObject("{\"currency\":\"RMB\",\"totalPriceRmb\":600}", PriceInfo.class);
            param.ArriveDate = Calendar.getInstance();
            param.LeaveDate = Calendar.getInstance();
            // as the fill-in page's submit step opens it after an order is made
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderSuccessActivity.class)
                    .putExtra("HotelOrderSubmitParam", param).putExtra("OrderNo", "123456")
                    .putExtra("GenerateHotelOrderResp", JSON.parseObject("{\"payAmount\":600}", GenerateHotelOrderResp.class));
            HotelOrderSuccessActivity success = Robolectric.buildActivity(HotelOrderSuccessActivity.class, intent).setup().get();
            // the invoice entry's tap, a moment after the page shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            success.onClick(success.findViewById(com.velralio.android.hotel.R.id.hotel_order_success_invoice));
            ShadowActivity.IntentForResult next = shadowOf(success).getNextStartedActivityForResult();
            assertEquals(4, next.requestCode);
            TCHotelOrderInvoiceActivity invoice = Robolectric.buildActivity(TCHotelOrderInvoiceActivity.class, next.intent).setup().get();

            // a paper invoice for a company (the form's defaults)
            type(invoice, R.id.invoice_fillin_title, "杭州湖畔科技有限公司");
            type(invoice, R.id.invoice_fillin_itin, "91330100MA2B000000");
            type(invoice, R.id.invoice_fillin_receiver, "张三");
            type(invoice, R.id.invoice_fillin_phone, "13812345678");
            type(invoice, R.id.invoice_fillin_address, "杭州市上城区湖滨路1号");
            invoice.findViewById(R.id.invoice_fillin_submit).performClick();
            List<ElongRequest> sent = ReflectionHelpers.getField(invoice, "runningList");
            ElongRequest issue = sent.get(sent.size() - 1);
            assertEquals(MyElongAPI.doReissueInvoices, issue.getRequestOption().getHusky());
            String body = JSON.toJSONString(issue.getRequestOption());
            assertTrue(body, body.contains("\"orderId\":\"123456\"") && body.contains("杭州湖畔科技有限公司"));

            StringResponse answer = new StringResponse();
            answer.setContent("{\"IsError\":true,\"ErrorMessage\":\"该订单暂不能补开发票\"}");
            invoice.onTaskPost(issue, answer);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // a short message shows as the dialog's title
            assertEquals("该订单暂不能补开发票", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            dialog.dismiss();
            answer.setContent("{\"IsError\":false}");
            invoice.onTaskPost(issue, answer);
            assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
            shadowOf(success).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
            assertEquals(success.getString(com.velralio.android.hotel.R.string.ih_invoice_supplement_des),
                    ((TextView) success.findViewById(com.velralio.android.hotel.R.id.hotel_order_success_invoice_title)).getText().toString());
        } finally {
            PConfig.setEnvironment(0);
        }
    }

    @Test
    public void overseasOrderOpensItsDetailByOrderIdAndAsksTheListToRefresh() {
        HotelOrderActivity order = openOrder(new Intent().putExtra("isGlobal", true));
        HotelOrderFillinSubmitOrderFunction submit = ReflectionHelpers.getField(order, "submitOrderFunction");
        submit.gotoOrderDetailByNo(123456L);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        List<ElongRequest> sent = ReflectionHelpers.getField(detail, "pendingRequests");
        String body = JSON.toJSONString(sent.get(0).getRequestOption().getJsonParam());
        assertTrue(body, body.contains("123456"));

        // what the page started comes back done: the order list that opened it asks its orders again
        detail.onActivityResult(20, Activity.RESULT_OK, null);
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("refreshList", false));
    }
}
