/*
 * A single Robolectric test of the screen that binds a credit card for credit-live. It opens the
 * screen with card-type, order and pay-data extras, then checks the title and the info text. It
 * then finds the bound-card query among runningRequests and answers it with a card number. After
 * that it checks the number field: locked, and showing the number masked. Last, it checks that
 * next starts the cash pay screen for result, carrying the order id.
 */
package com.velralio.payment.paymethod.newbankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.cashpay.CashPayForCreditLiveActivity;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BankCardForCreditLiveActivityTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        // Requests are held so that the query can be found in runningRequests and answered by
        // hand.
        HeldRequests.hold();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    @Test
    public void boundCreditCardIsShownMaskedAndNextGoesToCashPay() {
        // nothing in the app starts this screen yet: opened by class with the add-card extras and the order
        PaymentDataBus bus = new PaymentDataBus();
        bus.setOrderId("O3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardForCreditLiveActivity.class)
                .putExtra("orderId", "O3").putExtra("bizType", 3).putExtra("card_type", "payment_creditcard")
                .putExtra("from_flag_paymentdatabus", CreditCardPayUtil.buildCreditCardPayData(bus));
        BankCardForCreditLiveActivity page =
                Robolectric.buildActivity(BankCardForCreditLiveActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.payment_add_new_creditcard_title),
                ((TextView) page.findViewById(R.id.payment_head_title)).getText().toString());
        assertEquals("享受信用住服务需要您绑定信用卡",
                ((TextView) page.findViewById(R.id.payment_add_new_bankcard_info)).getText().toString());

        // the screen asked the card bound for credit-live; it answers with one
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningRequests");
        ElongRequest query = null;
        for (ElongRequest request : sent) {
            // The loop keeps the last matching request. If none matched, query stays null and is
            // handed to onTaskPost as is.
            if (request.getRequestOption().getHusky() == PaymentApi.queryCreditCard4XinYongZ) {
                query = request;
            }
        }
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"bankCardNo\":\"6225880112345678\"}");
        // The answer carries only the card number, and the page fills and locks the number field
        // from it.
        page.onTaskPost(query, answer);

        EditText number = (EditText) page.findViewById(R.id.payment_add_new_bankcard_edit_number);
        assertFalse(number.isEnabled());
        // "6225880112345678" becomes "6225 8801 1234 ****": the first twelve digits in groups of
        // four, with the last four masked.
        assertEquals("6225 8801 1234 ****", number.getText().toString());
        // The main looper is advanced 600 ms before the click, as in the other screen tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.findViewById(R.id.payment_add_new_bankcard_nextBtn).performClick();
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CashPayForCreditLiveActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("O3", next.intent.getStringExtra("orderId"));
        // The order id "O3" passes through unchanged, and 1001 is the request code used to start
        // the cash pay screen.
        assertEquals(1001, next.requestCode);
    }
}
