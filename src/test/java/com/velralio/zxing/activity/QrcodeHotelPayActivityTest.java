/*
 * Follows a hotel pay QR code from QrCodeJump to QrcodeHotelPayActivity, then feeds the page's
 * order answer straight into handleTaskResult as parsed JSON instead of a network reply. A
 * signed-out user gets a login dialog, and a payable answer starts the prepay counter with extras
 * drawn from the answer. An answer with IsCanContinuePay false shows an error dialog and starts
 * nothing. Dialog texts are collected from the dialog's decor view.
 */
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

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.QrCodeJump;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.paymentimpl.PreHotelPaymengCounterImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrcodeHotelPayActivityTest {

    @After
    public void tearDown() {
        // Held requests are dropped so that none of them reach the next test.
        HeldRequests.drop();
    }

    /**
     * Gathers every TextView's text depth-first, hidden ones included.
     */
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
        // The r value carries the order id after its comma, and 5566 must come out as
        // "hotelorderid".
        QrCodeJump.handleQrCode(scanner, "https://qr.example/h?r=0103,5566", false);
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals(QrcodeHotelPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5566", intent.getStringExtra("hotelorderid"));

        Robolectric.buildActivity(QrcodeHotelPayActivity.class, intent).setup();
        // Idling lets posted work run before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("请登录后支付"));
    }

    /**
     * Serves as the task argument to handleTaskResult; doInBackground does not run here because
     * the tests call handleTaskResult themselves and never execute the task.
     */
    private static BaseAsyncTask orderAnswer() {
        return new BaseAsyncTask(0, 3010) {
            @Override
            public Object doInBackground(Object... params) {
                return null;
            }
        };
    }

    @Test
    public void aPrepaidOrderGoesToThePrepayCounterWithTheVouchRuleWhenItHasNoPrepayRule() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrcodeHotelPayActivity.class).putExtra("hotelorderid", "5566");
        // Only hotelorderid is set; the order answer comes from the test itself.
        QrcodeHotelPayActivity page = Robolectric.buildActivity(QrcodeHotelPayActivity.class, intent).setup().get();
        // PrepayRule is only a space, so the counter's footInfo1 comes from VouchRule instead.
        page.handleTaskResult(orderAnswer(), JSON.parseObject("{\"IsError\":false,\"Payment\":1,\"IsCanContinuePay\":true,"
                + "\"HotelName\":\"湖畔酒店\",\"RoomTypeName\":\"大床房\",\"RoomCount\":2,\"PrepayRule\":\" \","
                + "\"VouchRule\":\"入住前一天可免费取消\",\"payAmount\":688.0,\"tradeNo\":\"T1\"}"));
        Intent counter = shadowOf(page).getNextStartedActivity();
        assertEquals(PreHotelPaymengCounterImpl.class.getName(), counter.getComponent().getClassName());
        assertEquals("5566", counter.getStringExtra("orderId"));
        // payFrom must be 0; -1 is only the fallback if the extra were absent.
        assertEquals(0, counter.getIntExtra("payFrom", -1));
        // descSubhead joins RoomTypeName, a tab and the count, so RoomCount 2 gives "大床房\t（2间）".
        assertEquals("大床房\t（2间）", counter.getStringExtra("descSubhead"));
        assertEquals("入住前一天可免费取消", counter.getStringExtra("footInfo1"));
    }

    @Test
    public void anOrderAnswerWithoutPayAmountStillOpensTheCounter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrcodeHotelPayActivity.class).putExtra("hotelorderid", "5566");
        ActivityController<QrcodeHotelPayActivity> controller = Robolectric.buildActivity(QrcodeHotelPayActivity.class, intent).setup();
        QrcodeHotelPayActivity page = controller.get();
        page.handleTaskResult(orderAnswer(), JSON.parseObject("{\"IsError\":false,\"Payment\":1,\"IsCanContinuePay\":true,"
                + "\"HotelName\":\"湖畔酒店\",\"RoomTypeName\":\"大床房\",\"RoomCount\":1,\"tradeNo\":\"T1\"}"));
        Intent counter = shadowOf(page).getNextStartedActivity();
        assertEquals(PreHotelPaymengCounterImpl.class.getName(), counter.getComponent().getClassName());
        // The answer's tradeNo is passed on as "tradeToken".
        assertEquals("T1", counter.getStringExtra("tradeToken"));
        // After the counter has started, the page is driven through pause, stop and destroy and
        // must not throw.
        controller.pause().stop().destroy();
    }

    @Test
    public void anOrderThatCanNoLongerBePaidShowsTheExceptionAndOpensNoCounter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrcodeHotelPayActivity.class).putExtra("hotelorderid", "5566");
        QrcodeHotelPayActivity page = Robolectric.buildActivity(QrcodeHotelPayActivity.class, intent).setup().get();
        // Payment is set, but IsCanContinuePay is false.
        page.handleTaskResult(orderAnswer(), JSON.parseObject("{\"IsError\":false,\"Payment\":1,\"payAmount\":688.0,\"IsCanContinuePay\":false}"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("订单状态异常，请稍后再试"));
    }
}
