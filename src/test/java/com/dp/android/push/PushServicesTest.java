/*
 * Confirms that the manifest declares the push services: one is resolved from a message action and
 * run through its whole lifecycle, and two more are looked up by component name.
 */
package com.dp.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push SDKs' services (no behaviour of their own) are reachable the way the SDKs start them. */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oppoMessageActionStartsPushMessageService() {
        // Setting the package limits resolution to this app's own declared services.
        Intent intent = new Intent("com.coloros.mcs.action.RECEIVE_MCS_MESSAGE").setPackage(app.getPackageName());
        // resolveService returns null when nothing matches, so an undeclared service fails here
        // with a NullPointerException.
        assertEquals(PushMessageService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        // The service runs create, one start command with startId 1, and destroy, using a type
        // extra and an empty JSON content. The test passes as long as none of these steps throws.
        Robolectric.buildService(PushMessageService.class, intent.putExtra("mcs_type", "spt").putExtra("mcs_content", "{}"))
                .create().startCommand(0, 1).destroy();
    }

    @Test
    public void geTuiServicesAreDeclared() throws Exception {
        PackageManager pm = app.getPackageManager();
        // getServiceInfo throws NameNotFoundException for a component missing from the manifest,
        // which is why the test declares throws Exception.
        assertNotNull(pm.getServiceInfo(new ComponentName(app, ElongPushService.class), 0));
        assertNotNull(pm.getServiceInfo(new ComponentName(app, IGexinService.class), 0));
    }
}
