/*
 * Robolectric tests for the bank web payment screen. Each test opens the screen with fixed extras,
 * then presses back, which sends a payment status query. The test answers that query by hand with
 * a JSON body passed to onTaskPost, and the body decides how the page closes. An unpaid answer
 * asks the user before closing the page as cancelled, and a paid answer closes it with OK at once.
 */
package com.velralio.payment.paymethod.cmbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CMBPayActivityTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        // The tests answer requests themselves through onTaskPost, so they pick the outgoing
        // request from the page's runningRequests list instead of waiting for a network reply.
        HeldRequests.hold();
    }

    @After
    public void tearDown() {
        // Teardown reverses the order of setUp, so the fingerprint patch stays installed until no
        // request is held.
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    @Test
    public void loadsTheBankPageAndAnUnconfirmedPaymentLeavesCancelled() {
        CMBPayActivity page = open();
        assertEquals("一网通支付", ((TextView) page.findViewById(R.id.payment_head_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.payment_cmb_webview);
        // This is the "url" extra given in open(), loaded as is into the web view.
        assertEquals("https://pay.test/cmb", shadowOf(web).getLastLoadedUrl());

        // back asks the payment status; unpaid: the user is asked before leaving
        answerStatus(page, "{\"IsError\":false,\"ResultCode\":0}");
        // Confirming the latest dialog leaves the page, which then finishes with RESULT_CANCELED
        // because the status answer said unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void confirmedPaymentClosesWithOk() {
        CMBPayActivity page = open();
        // With ResultCode 1 no dialog appears: answering the query alone finishes the page.
        answerStatus(page, "{\"IsError\":false,\"ResultCode\":1}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    private static CMBPayActivity open() {
        // as ThirdPayFacade.startCmbPayActivity builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMBPayActivity.class)
                .putExtra("url", "https://pay.test/cmb").putExtra("title", "一网通支付")
                .putExtra("tradeNo", "T1").putExtra("payType", 0);
        // setup() runs create, start and resume, so the web view has loaded and the first requests
        // are queued when this returns.
        return Robolectric.buildActivity(CMBPayActivity.class, intent).setup().get();
    }

    /** presses back, which sends the status query, and answers it with the given body */
    private static void answerStatus(CMBPayActivity page, String body) {
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Read by reflection. The last entry is the status query that the back press just queued.
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningRequests");
        StringResponse response = new StringResponse();
        response.setContent(body);
        page.onTaskPost(sent.get(sent.size() - 1), response);
    }
}
