/*
 * Robolectric tests for the QQ wallet payment screen. The screen is opened with a JSON pay-info
 * string in the "PaymentUrl" extra. Three outcomes are covered: coming back from an absent wallet
 * closes the page as cancelled; calling page.a with a PayResponse whose c is -1 shows the give-up
 * message and cancels once it is confirmed; and when OpenApiFactory's paid flag is set before
 * opening, the page finishes with OK during setup. tearDown clears the flag so it cannot leak into
 * later tests.
 */
package com.velralio.payment.paymethod.qqpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QQClientPayActivityTest {

    /**
     * The JSON given as the PaymentUrl extra, one fixed value for each field.
     */
    private static final String PAY_INFO = "{\"appId\":\"1\",\"bargainorId\":\"2\",\"nonce\":\"n\",\"pubAcc\":\"\","
            + "\"pubAccHint\":\"\",\"serialNumber\":\"s\",\"sig\":\"x\",\"sigType\":\"HMAC-SHA1\","
            + "\"timeStamp\":1700000000,\"tokenId\":\"t\"}";

    @After
    public void tearDown() {
        // Clears the paid flag set by the last test, since it is static state on the factory.
        OpenApiFactory.setPaidForTest(false);
    }

    /** as ThirdPayFacade.startQQClientPayActivity builds it */
    private static ActivityController<QQClientPayActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQClientPayActivity.class)
                .putExtra("PaymentUrl", PAY_INFO).putExtra("payType", 0);
        // The controller is returned rather than the activity, so a test can drive further
        // lifecycle steps such as pause and resume.
        return Robolectric.buildActivity(QQClientPayActivity.class, intent).setup();
    }

    @Test
    public void withoutQQWalletTheUserComesBackUnpaid() {
        ActivityController<QQClientPayActivity> controller = open();
        // After the first resume the page is still open while it waits for the wallet.
        assertFalse(controller.get().isFinishing());
        // the user returns from the (absent) wallet: the second resume closes the page
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void givenUpPaymentShowsItsMessageAndReportsCancelled() {
        QQClientPayActivity page = open().get();
        PayResponse response = new PayResponse();
        response.c = -1;
        // After page.a runs with c set to -1, the test expects a dialog showing the give-up text.
        page.a(response);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.payment_qq_pay_giveup),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Confirming the dialog finishes the page with RESULT_CANCELED.
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void paidResultDeliveredOnOpenClosesWithOk() {
        // Set before open() so that the paid result is already there while setup runs, and the
        // page finishes without further input.
        OpenApiFactory.setPaidForTest(true);
        QQClientPayActivity page = open().get();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
