/*
 * Delivers push payloads to GeTuiPushReceiver by starting it as a service with the payload bytes
 * in gt_payload. Posted notifications are then read from the shadow NotificationManager, and their
 * content intents are followed through ClickReceiver to the screen it starts.
 * GeTuiPushReceiver.clickIntent is static and is read directly by one test; tearDown resets it and
 * HeldRequests after each test. An order-state payload is expected to be broadcast on, with no
 * notification.
 */
package com.dp.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A GeTui pass-through message becomes a notification; its click opens the transfer screen. */
@RunWith(RobolectricTestRunner.class)
public class GeTuiPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // A static field outlives the test, so it is reset to keep one test's message from showing
        // in the next.
        GeTuiPushReceiver.clickIntent = null;
        HeldRequests.drop();
    }

    private void deliver(String payload) {
        Intent intent = new Intent(app, GeTuiPushReceiver.class).putExtra("gt_payload", payload.getBytes());
        // create() then startCommand(0, 1) runs onStartCommand with no flags and start id 1, as a
        // real start would.
        Robolectric.buildService(GeTuiPushReceiver.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> posted() {
        // Every notification posted so far in this test, read from Robolectric's shadow of the
        // manager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messagePostsNotificationWhoseClickOpensTransferScreen() throws Exception {
        deliver("{\"title\":\"Sale\",\"content\":\"Rooms\",\"url\":\"gotoflight\",\"ex_fields\":{\"pushId\":\"p1\"}}");

        Notification n = posted().get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's PendingIntent is unwrapped to its saved intent, which targets
        // ClickReceiver rather than the screen itself.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ClickReceiver.class.getName(), click.getComponent().getClassName());

        // Calling onReceive directly with the application context records the start on the
        // application's shadow.
        new ClickReceiver().onReceive(app, click);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PushOpenTransferActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gotoflight", opened.getStringExtra("url"));
        // The pushId from ex_fields must be copied onto the opened screen's intent.
        assertEquals("p1", opened.getStringExtra("pushId"));
    }

    @Test
    public void tappingTheOlderOfTwoNotificationsOpensItsOwnPush() {
        deliver("{\"title\":\"First\",\"url\":\"gotoflight\",\"ex_fields\":{\"pushId\":\"p1\"}}");
        // Both messages are delivered before any click, so both notifications are posted at once.
        deliver("{\"title\":\"Second\",\"url\":\"gotohome\",\"ex_fields\":{\"pushId\":\"p2\"}}");

        for (Notification n : posted()) {
            if ("First".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                new ClickReceiver().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
            }
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Opening p1 shows that a click carries its own notification's data, not the later
        // message's.
        assertEquals("gotoflight", opened.getStringExtra("url"));
        assertEquals("p1", opened.getStringExtra("pushId"));
    }

    @Test
    public void messageWithoutUrlOrTitleGoesHomeUnderTheNewsTitle() {
        deliver("{\"content\":\"Rooms\"}");

        assertEquals("gotohome", GeTuiPushReceiver.clickIntent.getStringExtra("url"));
        // A missing url falls back to "gotohome" and a missing title to the app's R.string.news
        // text.
        assertEquals(app.getString(com.dp.android.elong.R.string.news), GeTuiPushReceiver.clickIntent.getStringExtra("title"));
    }

    @Test
    public void orderStateMessageIsHandedOnWithoutNotification() {
        // A type of 5 in ex_fields marks an order-state message.
        deliver("{\"title\":\"Order\",\"ex_fields\":{\"type\":5}}");

        assertTrue(posted().isEmpty());
        Intent handed = shadowOf(app).getBroadcastIntents().get(0);
        // Only the tail of the receiver's class name is checked, since its package is not fixed
        // here.
        assertTrue(handed.getComponent().getClassName().endsWith("OrderStateBroadcastReceiver"));
        assertTrue(handed.hasExtra("GTTransmitMessage"));
    }

    @Test
    public void clickWithNoShownNotificationOpensNothing() {
        // A click intent with no push data, as with no shown notification, must start nothing.
        new ClickReceiver().onReceive(app, new Intent(app, ClickReceiver.class));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
