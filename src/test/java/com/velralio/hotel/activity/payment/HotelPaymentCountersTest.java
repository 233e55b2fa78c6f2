/*
 * Robolectric tests for the hotel payment counters, reached through the fill-in's payment intent
 * helper or through a route. Before each test a device fingerprint patch is installed, outgoing
 * requests are held, and a bare activity is started to launch the counters from; after the test
 * both are undone in reverse order. open() adds the fill-in's order extras, starts whichever
 * counter class the intent names and checks the shared title. answer() feeds a canned reply
 * through processTask and idles the main looper, so the counter's view updates have run before the
 * assertions.
 */
package com.velralio.hotel.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.payment.newbooking.BookingPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hotel counters, opened as the order fill-in and the order list start them. */
@RunWith(RobolectricTestRunner.class)
public class HotelPaymentCountersTest {
    /**
     * Plain activity that serves as the calling context for the payment intents.
     */
    private Activity from;

    @Before
    public void setUp() {
        // A fixed device id for the fingerprint code the counters call during start-up.
        DeviceFingerprintPatch.install("test-device");
        // Holds the counters' outgoing requests so nothing leaves the test; replies are handed in
        // by answer().
        HeldRequests.hold();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Released before the fingerprint patch is removed, the reverse of setUp.
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    @Test
    public void prepaidRoomOrderOpensThePrepayCounter() {
        // With the flags true, false the helper's intent names the prepay counter.
        Activity counter = open(HotelOrderFillinUtils.getPaymentIntent(from, true, false));
        assertEquals(PreHotelPaymengCounterImpl.class, counter.getClass());
        assertEquals("Deluxe\t（2间）", text(counter, R.id.payment_counter_desc_subhead));
        // The total is shown as ¥, a space and 358.5, then two spaces and the price remark extra.
        assertEquals("¥ 358.5  含取消险¥20.00", text(counter, R.id.order_totalprice));
        assertEquals("预付金额", text(counter, R.id.order_totalprice_tag));
    }

    @Test
    public void guaranteedOrderOpensTheGuaranteeCounterByRoute() throws Exception {
        // The guarantee counter is reached by package name and action from the route table, not by
        // the fill-in helper.
        Activity counter = open(Mantis.createIntent(from, RouteConfig.VouchHotelPaymengCounterImpl.getPackageName(),
                RouteConfig.VouchHotelPaymengCounterImpl.getAction()));
        assertEquals(VouchHotelPaymengCounterImpl.class, counter.getClass());
        assertEquals("担保金额", text(counter, R.id.order_totalprice_tag));
    }

    @Test
    public void bookingProductOpensTheBookingCounter() {
        // With the flags true, true the helper's intent names the booking counter.
        Activity counter = open(HotelOrderFillinUtils.getPaymentIntent(from, true, true));
        assertEquals(BookingHotelPaymentCounter.class, counter.getClass());
        assertEquals("Lake Hotel", text(counter, R.id.payment_counter_desc_title));
        // The booking counter shows the same 358.5 as its collateral value, with no space after ¥.
        assertEquals("¥358.5", text(counter, R.id.tv_collateral_value));
    }

    @Test
    public void theRiskNoticeOfTheConfirmInfoShowsUnnumberedInRed() {
        // IsInstant true sends the risk notice to the foot view rather than the room notice.
        HotelPaymentCounterImpl counter = (HotelPaymentCounterImpl) open(
                HotelOrderFillinUtils.getPaymentIntent(from, true, false).putExtra("IsInstant", true));
        answer(counter, PaymentExtraApi.hotel_hotelOrderConfirmInfo, "{\"riskDescList\":{\"infos\":[\"不可取消\",\"15分钟内支付\"]}}");
        TextView notice = (TextView) counter.findViewById(R.id.payment_counter_foot_2);
        // The risk infos are joined with newlines and no numbering.
        assertEquals("不可取消\n15分钟内支付", notice.getText().toString());
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(Color.RED, notice.getCurrentTextColor());
    }

    @Test
    public void aNonInstantOrderShowsTheRoomNoticeWithItsSwitch() {
        // IsInstant false with AuthorizeType 2 shows the room notice block.
        HotelPaymentCounterImpl counter = (HotelPaymentCounterImpl) open(HotelOrderFillinUtils.getPaymentIntent(from, true, false)
                .putExtra("IsInstant", false).putExtra("AuthorizeType", 2));
        answer(counter, PaymentExtraApi.hotel_hotelOrderConfirmInfo,
                "{\"roomDescList\":{\"infos\":[\"酒店确认后生效\"]},\"riskDescList\":{\"infos\":[\"不可取消\"]}}");
        TextView notice = (TextView) counter.findViewById(R.id.payment_counter_emergency_info);
        // The room infos and then the risk infos are joined directly and end with a full stop.
        assertEquals("酒店确认后生效不可取消。", notice.getText().toString());
        assertEquals(View.VISIBLE, counter.findViewById(R.id.payment_counter_emergency_info_container).getVisibility());
        assertEquals(View.VISIBLE, counter.findViewById(R.id.payment_counter_emergency_info_switch).getVisibility());
    }

    @Test
    public void theFirstTapOnTheSwitchShowsTheWholeRoomNotice() {
        HotelPaymentCounterImpl counter = (HotelPaymentCounterImpl) open(HotelOrderFillinUtils.getPaymentIntent(from, true, false)
                .putExtra("IsInstant", false).putExtra("AuthorizeType", 2));
        answer(counter, PaymentExtraApi.hotel_hotelOrderConfirmInfo,
                "{\"roomDescList\":{\"infos\":[\"酒店确认后生效\"]},\"riskDescList\":{\"infos\":[\"不可取消\"]}}");
        TextView notice = (TextView) counter.findViewById(R.id.payment_counter_emergency_info);
        // The notice starts clamped to two lines; each tap on the switch toggles between unlimited
        // and two lines.
        assertEquals(2, notice.getMaxLines());
        counter.findViewById(R.id.payment_counter_emergency_info_switch).performClick();
        assertEquals(Integer.MAX_VALUE, notice.getMaxLines());
        counter.findViewById(R.id.payment_counter_emergency_info_switch).performClick();
        assertEquals(2, notice.getMaxLines());
    }

    @Test
    public void aPayTokenAnswerIsKeptForThePayment() {
        // With the flags false, false the helper's intent names a counter that is a
        // HotelPaymentCounterImpl, as the cast requires.
        HotelPaymentCounterImpl counter = (HotelPaymentCounterImpl) open(HotelOrderFillinUtils.getPaymentIntent(from, false, false));
        answer(counter, PaymentExtraApi.hotel_getPayToken, "{\"notifyUrl\":\"notify-1\",\"tradeNo\":\"trade-1\"}");
        // tradeNo from the reply becomes the trade token and notifyUrl the notify URL, both in the
        // controller's data bus.
        assertEquals("trade-1", counter.getPaymentServiceController().getDataBus().getTradeToken());
        assertEquals("notify-1", counter.getPaymentServiceController().getDataBus().getNotifyUrl());
    }

    @Test
    public void theBookingCounterHandsTheOrderOnOnceItHasItsPayToken() {
        // Nothing is started while the booking counter waits for its pay token.
        BookingHotelPaymentCounter counter = (BookingHotelPaymentCounter) open(HotelOrderFillinUtils.getPaymentIntent(from, true, true));
        assertNull(shadowOf(counter).getNextStartedActivity());
        RequestOption option = new RequestOption();
        option.setHusky(PaymentExtraApi.hotel_getPayToken);
        StringResponse response = new StringResponse();
        response.setContent("{\"notifyUrl\":\"notify-1\",\"tradeNo\":\"trade-1\"}");
        // Passed to onTaskPost directly because answer() takes a HotelPaymentCounterImpl and calls
        // processTask.
        counter.onTaskPost(new ElongRequest(option, null), response);
        Intent booking = shadowOf(counter).getNextStartedActivity();
        assertEquals(BookingPaymentActivity.class.getName(), booking.getComponent().getClassName());
        // The booking entity travels as a JSON string extra; it carries the trade token from the
        // reply and bizType 1040.
        JSONObject entity = JSON.parseObject(booking.getStringExtra("bookingEntity"));
        assertEquals("trade-1", entity.getString("tradeToken"));
        assertEquals(1040, entity.getIntValue("bizType"));
    }

    /** an answer as the client hands it back to the counter */
    private static void answer(HotelPaymentCounterImpl counter, PaymentExtraApi api, String body) {
        RequestOption option = new RequestOption();
        option.setHusky(api);
        StringResponse response = new StringResponse();
        response.setContent(body);
        // processTask is the entry point the client uses for a reply, and the looper idle below
        // lets posted UI work finish.
        counter.processTask(new ElongRequest(option, null), response);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** with the extras the fill-in puts on a new order */
    private static Activity open(Intent intent) {
        // These keys replace any value the helper already put under the same name, so every
        // counter sees the same order.
        intent.putExtra("orderId", "123456");
        intent.putExtra("hotelName", "Lake Hotel");
        intent.putExtra("totalPrice", 358.5d);
        intent.putExtra("isCanback", false);
        intent.putExtra("descTitle", "Lake Hotel");
        intent.putExtra("descSubhead", "Deluxe\t（2间）");
        intent.putExtra("Payment_PriceRemark", "含取消险¥20.00");
        intent.putExtra("payType", 0);
        // The activity class is looked up from the intent's component, so one helper serves every
        // counter.
        Activity counter = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Every counter is expected to show this title once started.
        assertEquals("订单支付", text(counter, R.id.payment_head_title));
        return counter;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // An unknown class name becomes an AssertionError, so a wrong route fails the test
            // instead of erroring.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
