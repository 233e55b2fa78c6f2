/*
 * Opens the web-view activity PaymentConfig names, with url and title extras, then checks the
 * header title and the URL the WebView loaded. It then checks the back key. While the progress bar
 * shows, the first back only hides it. After that the bar stays hidden even when asked to show
 * again, and the next back finishes the screen.
 */
package com.velralio.payment.dialogutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.payment.PaymentConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentWebViewActivityTest {

    @Before
    public void setUp() {
        // The device fingerprint is patched before each activity is built. tearDown removes the
        // patch again, so it does not leak into other tests.
        DeviceFingerprintPatch.install("test-device");
    }

    @After
    public void tearDown() {
        DeviceFingerprintPatch.remove();
    }

    @Test
    public void showsTheAgreementPageAndBackFirstHidesTheProgressBar() {
        // as the add-card screen opens the quick-pay agreement
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentConfig.getWebViewActivity())
                .putExtra("url", "https://agreement.test/FastPay").putExtra("title", "快捷支付用户协议");
        PaymentWebViewActivity page = Robolectric.buildActivity(PaymentWebViewActivity.class, intent).setup().get();
        assertEquals("快捷支付用户协议", ((TextView) page.findViewById(R.id.payment_head_title)).getText().toString());
        // Robolectric's WebView shadow records the last URL passed to loadUrl without fetching
        // anything.
        assertEquals("https://agreement.test/FastPay",
                shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl());

        View progress = page.findViewById(R.id.ll_progressbar_container);
        page.setProgressVisible(true);
        // With the bar visible, this back is used to hide the bar and does not leave the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // once dismissed the bar stays hidden on later page starts, and the next back leaves
        page.setProgressVisible(true);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // The bar is already dismissed, so this second back finishes the activity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
