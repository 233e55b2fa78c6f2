/*
 * Opens each scan result screen from an intent shaped the way the scanner builds it, idles the
 * main looper, and checks the visible texts, the loaded url or the next started screen. Screen
 * texts come from a depth-first walk of the decor view that keeps only shown TextViews. Login
 * dialogs are read with the same walk on the dialog's decor view.
 */
package com.velralio.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.framework.net.okhttp.HeldRequests;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scan result screens opened the way the scanner opens them, checking what each shows. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {

    @After
    public void tearDown() {
        // requests these screens queue (no network here) would otherwise reach the next test's client
        HeldRequests.drop();
    }

    /**
     * setup takes the screen to resumed; idling then runs the work it posted before anything is
     * checked.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Intents target the activity class directly from the application context.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** the texts the screen shows */
    private static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * A TextView counts only if isShown, which needs it and every ancestor to be visible.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void scanContentShowsTheScannedText() {
        // the scanner hands on what it read as "url"
        Intent intent = intent(ScanContentActivity.class);
        intent.putExtra("url", "https://example.invalid/scanned");
        List<String> texts = shown(open(ScanContentActivity.class, intent));
        assertTrue(texts.contains("https://example.invalid/scanned"));
        // The action text 打开 must also be visible.
        assertTrue(texts.contains("打开"));
    }

    @Test
    public void authorizeWebLoginAsksToLogIn() {
        // The screen is opened without extras and must still show both choices, 登录 and 取消.
        List<String> texts = shown(open(QrcodeAuthorizeWebLoginActivity.class, intent(QrcodeAuthorizeWebLoginActivity.class)));
        assertTrue(texts.contains("登录"));
        assertTrue(texts.contains("取消"));
    }

    @Test
    public void scanMiddleLoadsTheScannedLink() {
        Intent intent = intent(ScanMiddleActivity.class);
        intent.putExtra("url", "https://example.invalid/scanned");
        ScanMiddleActivity activity = open(ScanMiddleActivity.class, intent);
        // scan_result is a WebView, and its shadow records the last url handed to it.
        android.webkit.WebView web = activity.findViewById(com.dp.android.elong.R.id.scan_result);
        assertEquals("https://example.invalid/scanned", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webLoginSendsASignedOutUserToTheLogin() {
        Intent intent = intent(QrcodeWebLoginActivity.class);
        // The session id from the code travels as WebSessionId.
        intent.putExtra("WebSessionId", "ws-42");
        QrcodeWebLoginActivity activity = open(QrcodeWebLoginActivity.class, intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only the "Login" part of the class name is checked, and the class name doubles as the
        // failure message.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void orderCodeAsksASignedOutUserToLogIn() {
        Intent intent = intent(QrcodeJumpHotelDetailActivity.class);
        intent.putExtra("hotelorderid", "5566");
        QrcodeJumpHotelDetailActivity activity = open(QrcodeJumpHotelDetailActivity.class, intent);
        // The latest dialog is fetched after open has idled the looper.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        // The expected text is read from the please_login_for_orderdetail string resource rather
        // than spelled out.
        assertTrue(texts.toString(), texts.contains(activity.getString(com.dp.android.elong.R.string.please_login_for_orderdetail)));
    }
}
