/*
 * Opens the flight payment counter from its route's package and action, as a pay callback would,
 * then checks what it shows and which business type it holds. Setup installs a device fingerprint
 * and holds network requests before the page starts. Teardown drops the held requests and then
 * removes the fingerprint, the reverse of setup.
 */
package com.velralio.ft.paymentimpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlightsPaymentCounterImplTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        HeldRequests.hold();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    /** as the web app's pay callback opens it for an international flight order */
    @Test
    public void opensByTheFlightRouteWithTheFlightBizType() throws Exception {
        Intent intent = Mantis.createIntent(RuntimeEnvironment.getApplication(),
                RouteConfig.FtsPaymentCounterImpl.getPackageName(), RouteConfig.FtsPaymentCounterImpl.getAction());
        // Each extra uses a key the counter reads: the description title, the special description
        // and the total price are shown, and businessType reaches the data bus.
        intent.putExtra("businessType", 1045);
        intent.putExtra("orderId", "F77");
        intent.putExtra("hotelName", "国际机票");
        intent.putExtra("totalPrice", 2310d);
        intent.putExtra("payFrom", 2);
        intent.putExtra("bundle_key_4_special_describe", "含税费");
        intent.putExtra("descTitle", "PEK-LHR");
        FlightsPaymentCounterImpl counter =
                Robolectric.buildActivity(FlightsPaymentCounterImpl.class, intent).setup().get();
        // Idling the main looper runs the work posted during setup, so the views hold their text
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PEK-LHR", text(counter, R.id.payment_counter_desc_title));
        assertEquals("含税费", text(counter, R.id.tv_footer_special));
        // The double 2310 is shown with two decimals, behind the yuan sign and a space.
        assertEquals("￥ 2310.00", text(counter, R.id.order_totalprice));
        // The business type passed as an extra is the one the payment controller's data bus
        // reports.
        assertEquals(1045, counter.getPaymentServiceController().getDataBus().getBizType());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
