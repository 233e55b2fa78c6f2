/*
 * Opens AlipayActivity with the same extras the pay facade uses: order id, payment string and pay
 * type. It checks the screen's two ways out. When the payment is not completed, a result dialog
 * appears asynchronously, and confirming it finishes with RESULT_CANCELED. Without a PaymentUrl,
 * the screen finishes cancelled right away. The device fingerprint is patched around each test.
 */
package com.velralio.payment.paymethod.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlipayActivityTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
    }

    @After
    public void tearDown() {
        DeviceFingerprintPatch.remove();
    }

    @Test
    public void unpaidAlipayClosesCancelledAfterTheResultDialog() throws Exception {
        // as ThirdPayFacade.startAlipayActivity builds it, counter pay type 0
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayActivity.class)
                .putExtra("OrderID", "123").putExtra("PaymentUrl", "partner=1&sign=x").putExtra("payType", 0);
        // setup() takes the activity through create, start and resume, which starts the payment
        // attempt.
        AlipayActivity page = Robolectric.buildActivity(AlipayActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.payment_alipay_pay),
                ((TextView) page.findViewById(R.id.payment_head_title)).getText().toString());

        // Polls up to 200 times at 20 ms, about 4 seconds in all. Each pass idles the main looper
        // so work posted from another thread is run, and the loop stops once a dialog exists. If
        // none appears, the next line's getLatestDialog returns null and the test fails there.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The dialog's positive button is what ends the unpaid attempt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void withoutPaymentUrlClosesCancelled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayActivity.class).putExtra("payType", 0);
        // Only payType is given, with no PaymentUrl or OrderID, so the screen finishes during
        // setup.
        AlipayActivity page = Robolectric.buildActivity(AlipayActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
