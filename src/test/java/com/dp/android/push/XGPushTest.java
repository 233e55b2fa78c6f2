/*
 * Sends pass-through message broadcasts to the app and checks what they produce. That is a posted
 * notification, a click intent aimed at XGClickReceiver, and the transfer screen that receiver
 * opens with the message's url and msgId. The receiver keeps the last click intent in a static
 * field, which the test reads directly and clears after each test.
 */
package com.dp.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velralio.framework.net.okhttp.HeldRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An XG pass-through message becomes a notification; its click opens the transfer screen. */
@RunWith(RobolectricTestRunner.class)
public class XGPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // clickIntent is static and outlives the test, so without clearing it a later test could
        // read an earlier message's intent.
        XGMessageReceiver.clickIntent = null;
        HeldRequests.drop();
    }

    private void deliver(String customContent) {
        // Most tests don't care about the title, so they get "Sale"; the title only matters when
        // notifications must be told apart.
        deliver("Sale", customContent);
    }

    private void deliver(String title, String customContent) {
        // custom_content is the JSON holding url and msgId, and it is the only extra the tests
        // vary besides the title.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("content", "Rooms").putExtra("custom_content", customContent));
        // Idling the main looper runs the receiver, so the notification exists by the time deliver
        // returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private List<Notification> posted() {
        // Every notification this app has posted in the current test, in posting order.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messagePostsNotificationWhoseClickOpensTransferScreen() {
        deliver("{\"url\":\"gotoflight\",\"msgId\":\"m1\"}");

        Notification n = posted().get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent wrapped by the PendingIntent without firing it.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(XGClickReceiver.class.getName(), click.getComponent().getClassName());

        // The click receiver is called directly with that intent, in the place of sending the
        // PendingIntent.
        new XGClickReceiver().onReceive(app, click);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PushOpenTransferActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gotoflight", opened.getStringExtra("url"));
        assertEquals("m1", opened.getStringExtra("msgId"));
    }

    @Test
    public void tappingTheOlderOfTwoNotificationsOpensItsOwnMessage() {
        // The two messages have different titles, urls and ids, so the test can tell them apart.
        // Tapping the first must still yield m1 after the second notification was posted.
        deliver("First", "{\"url\":\"gotoflight\",\"msgId\":\"m1\"}");
        deliver("Second", "{\"url\":\"gotohome\",\"msgId\":\"m2\"}");

        for (Notification n : posted()) {
            if ("First".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                // Only the notification titled "First" is clicked, so exactly one transfer screen
                // start is recorded.
                new XGClickReceiver().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
            }
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("gotoflight", opened.getStringExtra("url"));
        assertEquals("m1", opened.getStringExtra("msgId"));
    }

    @Test
    public void messageWithoutUrlGoesHome() {
        // An empty JSON object has no url, and the stored click intent falls back to "gotohome".
        deliver("{}");
        assertEquals("gotohome", XGMessageReceiver.clickIntent.getStringExtra("url"));
    }

    @Test
    public void messageWithoutCustomContentIsDropped() {
        // A custom_content that isn't JSON produces no notification at all.
        deliver("not json");
        assertTrue(posted().isEmpty());
    }
}
