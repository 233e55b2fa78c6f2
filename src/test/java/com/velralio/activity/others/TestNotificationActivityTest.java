/*
 * Robolectric test that starts TestNotificationActivity with title and json extras, then reads its
 * titleView and jsonView fields directly to check that each shows its text as given.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Config puts a plain Application in place, so the app's own application class is not created for
 * this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestNotificationActivityTest {

    @Test
    public void showsTheNotificationTitleAndJson() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestNotificationActivity.class);
        intent.putExtra("title", "订单提醒");
        intent.putExtra("json", "{\"orderId\":1}");
        TestNotificationActivity activity = Robolectric.buildActivity(TestNotificationActivity.class, intent).setup().get();
        // The JSON string must appear exactly as received, with no parsing or reformatting.
        assertEquals("订单提醒", activity.titleView.getText().toString());
        assertEquals("{\"orderId\":1}", activity.jsonView.getText().toString());
    }
}
