/*
 * A single Robolectric test of the asset selection screen for an order of 120 with a cash balance
 * of 150. The cash account first offers the order total. Tapping it starts the cash password
 * screen for result with request code 9, carrying the points switch. The test then reports result
 * 10 for code 9 by hand, and the cash account turns on with 120.0. Confirming finishes with result
 * 203 and returns a UsableAssetBus flagged as cash account open and password entered.
 */
package com.velralio.payment.paymethod.usableasset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.payment.entity.PointsInfo;
import com.velralio.payment.entity.UsableAssetBus;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UsableAssetActivityTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    @Test
    public void cashAccountAsksThePasswordOnceThenCoversTheOrder() {
        // as the counter's UsableAssectFacade opens it: order 120, balance 150, points switch on
        UsableAssetBus bus = new UsableAssetBus();
        // An empty PointsInfo is enough here, since the test only covers the cash account.
        bus.setPointsInfo(new PointsInfo());
        bus.setPriceTotal(120);
        bus.setRemainingAmount(150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsableAssetActivity.class)
                .putExtra("businessType", 1).putExtra("tradeNo", "T1").putExtra("usableAccetBus", bus)
                .putExtra("totalPrice", 120d).putExtra("remainingAmount", 150d)
                .putExtra("existPaymentPassword", true).putExtra("orderId", "O1").putExtra("bizType", 1)
                .putExtra("bundle_key_4_point_amount", 0d).putExtra("bundle_key_4_point_swich", true);
        // The price and balance are given twice, once in the bus and once as double extras.
        UsableAssetActivity page = Robolectric.buildActivity(UsableAssetActivity.class, intent).setup().get();
        // the balance covers the whole order, so the cash account offers the order's total
        assertEquals("¥120.0", ((TextView) page.findViewById(R.id.ca_pay_price_tv)).getText().toString());

        // The main looper is advanced 600 ms before the tap, as in the other screen tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.findViewById(R.id.cash_pay_rel).performClick();
        ShadowActivity.IntentForResult cashPay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CashPayActivity.class.getName(), cashPay.intent.getComponent().getClassName());
        // This request code 9 is the one the test later feeds back through onActivityResult.
        assertEquals(9, cashPay.requestCode);
        assertTrue(cashPay.intent.getBooleanExtra("bundle_key_4_point_swich", false));

        // the password was right: the cash account is on and the choice goes back to the counter
        page.onActivityResult(9, 10, null);
        // With the account on, the amount used is the order's 120, not the 150 balance.
        assertEquals("120.0", ((TextView) page.findViewById(R.id.usable_asset_money_tv)).getText().toString());
        page.findViewById(R.id.usable_asset_btn).performClick();
        // The screen finishes with 203 and puts the chosen bus in the result intent under
        // "usable_asset_data".
        assertEquals(203, shadowOf(page).getResultCode());
        UsableAssetBus chosen = (UsableAssetBus) shadowOf(page).getResultIntent().getSerializableExtra("usable_asset_data");
        assertTrue(chosen.isCAOpen());
        assertTrue(chosen.isInputedPwd());
    }
}
