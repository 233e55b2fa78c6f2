package com.velralio.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.QrCodeJump;
import com.velralio.framework.net.okhttp.HeldRequests;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrcodeHotelPayActivityTest {

    @After
    public void tearDown() {
        HeldRequests.drop();
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void orderPayCodeAsksASignedOutUserToLogInFirst() {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodeJump.handleQrCode(scanner, "https://qr.example/h?r=0103,5566", false);
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals(QrcodeHotelPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5566", intent.getStringExtra("hotelorderid"));

        Robolectric.buildActivity(QrcodeHotelPayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("请登录后支付"));
    }
}
