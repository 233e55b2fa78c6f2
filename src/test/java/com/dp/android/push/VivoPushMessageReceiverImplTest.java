/*
 * Sends a clicked-notification broadcast that names a route path and checks that the route's
 * screen is started.
 */
package com.dp.android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dp.android.elong.RouteConfig;
import com.velralio.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VivoPushMessageReceiverImplTest {

    @Test
    public void clickedNotificationOpensItsSkipRoute() {
        Application app = RuntimeEnvironment.getApplication();

        // skip_content carries the route path of the capture screen, taken from RouteConfig rather
        // than written out.
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "Scan").putExtra("skip_content", RouteConfig.CaptureActivity.getRoutePath()));
        // Broadcasts are delivered through the main looper, so idling it runs the receiver before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // The start is recorded on the application's shadow, because the application is the
        // context that sent the broadcast.
        assertEquals(CaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
