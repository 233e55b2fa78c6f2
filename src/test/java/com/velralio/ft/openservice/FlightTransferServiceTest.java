/*
 * Checks that the service registered with the router under "TEFLIGHT_TRANSFER_SERVICE" turns a
 * flight order into a web view page. The helper fills a GoToOrderDetail, asks the service to
 * transfer it, and reads back the intent Robolectric recorded as started from the calling
 * activity. Domestic and international orders are told apart by the internal flag.
 */
package com.velralio.ft.openservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.service.ITransferService;
import com.velralio.lib.common.entity.teflight.GoToOrderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlightTransferServiceTest {

    /**
     * internal picks the domestic or the international order page, and goBackHome is carried only
     * on the domestic one, as the asserts below show.
     */
    private static Intent transfer(Activity from, String orderNo, boolean internal, boolean goBackHome) {
        GoToOrderDetail param = new GoToOrderDetail();
        param.setContext(from);
        param.setOrderNo(orderNo);
        param.setInternal(internal);
        param.setGoBackHome(goBackHome);
        // looked up the way the push and web pages find it
        ((ITransferService) Router.getInstance().getService("TEFLIGHT_TRANSFER_SERVICE")).transfer(param);
        // getNextStartedActivity takes the intent off the shadow's queue, so each call to this
        // helper sees only its own transfer.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void flightOrderOpensItsWebPageByOrderKind() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Intent domestic = transfer(from, "F1001", true, true);
        assertEquals("com.velralio.activity.others.WebViewActivity", domestic.getComponent().getClassName());
        assertEquals("https://m.travel.example/flight/orderdetails?serialid=F1001", domestic.getStringExtra("url"));
        assertEquals("TC", domestic.getStringExtra("UA"));
        // The goBackHome flag arrives as the int 1; the 0 default would show if it were missing.
        assertEquals(1, domestic.getIntExtra("goBackHome", 0));

        Intent global = transfer(from, "I2002", false, false);
        assertEquals("com.velralio.activity.others.WebViewActivity", global.getComponent().getClassName());
        assertTrue(global.getStringExtra("url").contains("I2002"));
        assertTrue(global.getStringExtra("url").contains("intlflight"));
        // The international transfer sends no goBackHome extra at all.
        assertFalse(global.hasExtra("goBackHome"));
    }
}
