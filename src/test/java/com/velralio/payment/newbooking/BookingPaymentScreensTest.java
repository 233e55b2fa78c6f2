/*
 * Drives BookingPaymentActivity opened with a BookingEntity serialized to JSON by fastjson, and
 * the add-card screen it opens. HeldRequests.hold keeps requests from going out. The test reads
 * the activity's issued requests from its runningRequests list and feeds canned JSON replies
 * through onTaskPost, so each step waits for an explicit answer. The tests cover paying with a
 * saved card, including expiry and security-code checks; leaving an order that may not go back;
 * and a card without a number opening the add-card screen.
 */
package com.velralio.payment.newbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.entity.BookingCardInfo;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.newbooking.present.AbsBookingPaymentPresent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The guarantee payment screen the booking counter hands an order to, and its add-card screen. */
@RunWith(RobolectricTestRunner.class)
public class BookingPaymentScreensTest {

    private BookingPaymentActivity page;

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        // Requests stay held until tearDown drops them, so nothing reaches the network and replies
        // come only from answer.
        HeldRequests.hold();
        // as AbsBookingPaymentCounterActivity.startBookingPayment builds it
        BookingEntity entity = new BookingEntity();
        entity.setOrderId("O1");
        entity.setBizType(1);
        entity.setTradeToken("20261216001");
        entity.setTotalPrice(300);
        entity.setProductName("湖畔酒店");
        // canBack is false, and the back-key test relies on this to get a confirmation dialog
        // rather than an immediate exit.
        entity.setCanBack(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingPaymentActivity.class)
                .putExtra("bookingEntity", JSON.toJSONString(entity));
        page = Robolectric.buildActivity(BookingPaymentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    /**
     * Reads the activity's private runningRequests list by reflection. Index 0 is the init request
     * sent during setup, and later requests are appended after it.
     */
    private List<ElongRequest> sent() {
        return ReflectionHelpers.getField(page, "runningRequests");
    }

    private void answer(ElongRequest request, String body) {
        StringResponse response = new StringResponse();
        response.setContent(body);
        // Calls the activity's response callback directly, as if the held request had been
        // answered with this body.
        page.onTaskPost(request, response);
    }

    /**
     * Taps pay and reads the message of the dialog it raises. The dialog is dismissed first, so
     * the next call's getLatestDialog does not return a stale dialog that is still showing.
     */
    private String messageOnPay() {
        page.findViewById(R.id.pm_booking_payment_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void savedCardGuaranteesTheOrderOnceExpiryAndCodeAreGiven() {
        assertEquals("湖畔酒店", ((TextView) page.findViewById(R.id.booking_payment_name_tv)).getText().toString());
        ElongRequest init = sent().get(0);
        assertEquals(PaymentApi.getBookingInitInfo, init.getRequestOption().getHusky());
        // A single saved card that carries a creditCardNo, so the screen can pay with it without
        // opening the add-card screen.
        answer(init, "{\"IsError\":false,\"bankCardHistoryCount\":1,"
                + "\"cardHistoryList\":[{\"name\":\"招商银行信用卡\",\"creditCardNo\":\"6225880112345678\",\"cardHolder\":\"张三\"}]}");
        assertEquals("招商银行信用卡", ((TextView) page.findViewById(R.id.card_type_tv)).getText().toString());

        ((EditText) page.findViewById(R.id.bank_card_no_time_edt)).setText("12");
        // "12" gives only a month, so pay stops at the expiry check with its message.
        assertEquals("请输入正确的卡有效期信息", messageOnPay());
        ((EditText) page.findViewById(R.id.bank_card_no_time_edt)).setText("12 30");
        ((EditText) page.findViewById(R.id.bank_card_code_sms_edt)).setText("12");
        // "12 30" passes the expiry check, and the two-digit code "12" then fails the code check.
        assertEquals("请输入正确的卡验证码信息", messageOnPay());

        ((EditText) page.findViewById(R.id.bank_card_code_sms_edt)).setText("123");
        // With a valid expiry and a three-digit code, pay sends the save request instead of
        // showing a dialog.
        page.findViewById(R.id.pm_booking_payment_btn).performClick();
        // The save request is the last one appended to runningRequests.
        ElongRequest save = sent().get(sent().size() - 1);
        assertEquals(PaymentApi.bookingPaySave, save.getRequestOption().getHusky());
        answer(save, "{\"IsError\":false}");
        // A successful save reply finishes the screen with RESULT_OK.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void leavingAnOrderThatMayNotGoBackAsksFirstAndReportsCancelled() {
        // Because canBack is false, back shows a dialog. Confirming it finishes the screen with
        // RESULT_CANCELED.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void cardWithoutNumberOpensTheAddCardScreenForIt() {
        // The only listed card has a name but no creditCardNo, and the history count is 0.
        answer(sent().get(0), "{\"IsError\":false,\"bankCardHistoryCount\":0,"
                + "\"cardHistoryList\":[{\"name\":\"交通银行信用卡\"}]}");
        // The list's tap handler is reached through the activity's private presenter field.
        AbsBookingPaymentPresent presenter = ReflectionHelpers.getField(page, "presenter");
        BookingCardInfo card = new BookingCardInfo();
        card.setName("交通银行信用卡");
        // the card list's item tap
        presenter.onItemClick(card, 0);
        // Tapping a card with no number starts the add-card screen for a result, with request code
        // 100.
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);

        BookingPaymentAddBankActivity addCard =
                Robolectric.buildActivity(BookingPaymentAddBankActivity.class, next.intent).setup().get();
        assertEquals("交通银行信用卡", ((TextView) addCard.findViewById(R.id.card_type_tv)).getText().toString());
        // The card-number row is visible because the chosen card has no number yet.
        assertEquals(View.VISIBLE, addCard.findViewById(R.id.pm_card_no_rel).getVisibility());
        HeldRequests.drop();
    }
}
