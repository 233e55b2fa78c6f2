/*
 * Checks that a connectivity broadcast switches smart DNS back on after failures turned it off.
 * Before records two failures, and After resets the manager because its state is static. changeTo
 * sets the active network on the shadow ConnectivityManager and broadcasts CONNECTIVITY_ACTION to
 * the app. It then runs the main looper and reads the private static "available" flag. A connected
 * Wi-Fi network is expected to turn the flag on; no active network leaves it off.
 */
package com.velralio.framework.net.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velralio.framework.net.dns.DNSParseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** A connectivity change gives smart DNS, given up after two failures, another chance. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void twoFailures() {
        DNSParseManager.recordFailure();
        DNSParseManager.recordFailure();
    }

    @After
    public void tearDown() {
        DNSParseManager.reset();
    }

    private boolean changeTo(NetworkInfo active) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(active);
        // setPackage limits delivery to the app's own receivers.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        // The receiver runs only when the main looper is idled, so without this the flag would be
        // read before any change.
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is read by reflection, and its Boolean value is unboxed for the return.
        return ReflectionHelpers.getStaticField(DNSParseManager.class, "available");
    }

    @Test
    public void availableNetworkResetsSmartDns() {
        assertTrue(changeTo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
    }

    @Test
    public void lostNetworkLeavesSmartDnsOff() {
        // A null active network stands for no connection.
        assertFalse(changeTo(null));
    }
}
