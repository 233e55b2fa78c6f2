/*
 * Robolectric test of TcHomeDialogActivity, started with the extra "url". The test reads the
 * WebView shadow to check the page was loaded. It then calls the JavaScript interface registered
 * as "ElongApp" directly, as the page would. closeH5Page is expected to finish the activity.
 * locationGet is expected to answer through a new URL load that carries latitude and longitude.
 * For that test, a fixed location service replaces the registered one and is put back in finally.
 */
package tc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velralio.android.hotel.R;
import com.velralio.base.interfaces.ILibService;
import com.velralio.base.interfaces.ILocationService;
import com.velralio.base.service.ServiceCenter;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.lib.ui.view.webview.TEJsInterface;
import com.velralio.lib.ui.view.TEWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page's pushed web dialog (template type 2), opened with the pushed page as "url". */
@RunWith(RobolectricTestRunner.class)
public class TcHomeDialogActivityTest {

    @Before
    public void storeAnId() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }

    @After
    public void dropRequests() {
        HeldRequests.drop();
    }

    @Test
    public void loadsThePushedPageAndClosesWhenThePageAsks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TcHomeDialogActivity.class);
        intent.putExtra("url", "https://pages.test/push");
        // setup runs the activity through create, start and resume.
        TcHomeDialogActivity activity = Robolectric.buildActivity(TcHomeDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TEWebView webView = (TEWebView) activity.findViewById(R.id.webview);
        assertEquals("https://pages.test/push", shadowOf(webView).getLastLoadedUrl());
        // The activity is not finishing before the call, so finishing afterwards comes from
        // closeH5Page.
        assertFalse(activity.isFinishing());
        ((TEJsInterface) shadowOf(webView).getJavascriptInterface("ElongApp")).closeH5Page("{}", "cb");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePageGetsTheLocationWithLatitudeAndLongitudeInTheirPlaces() {
        // The current service, possibly null, is kept so it can be put back afterwards.
        ILibService location = ServiceCenter.getService("ELong_SDK_Location");
        ServiceCenter.registerService("ELong_SDK_Location", new ILocationService() {
            @Override public String getAddress() { return "西湖区"; }
            @Override public String getCity() { return "杭州市"; }
            @Override public String getCityCode() { return "1201"; }
            @Override public boolean isLocated() { return true; }
            // Latitude and longitude differ, so swapped fields would fail the substring check.
            @Override public double getLatitude() { return 30.2741; }
            @Override public double getLongitude() { return 120.1551; }
            @Override public float getAccuracy() { return 40f; }
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TcHomeDialogActivity.class);
            intent.putExtra("url", "https://pages.test/push");
            TcHomeDialogActivity activity = Robolectric.buildActivity(TcHomeDialogActivity.class, intent).setup().get();
            TEWebView webView = (TEWebView) activity.findViewById(R.id.webview);
            ((TEJsInterface) shadowOf(webView).getJavascriptInterface("ElongApp")).locationGet("cbLocation");
            // The answer is read only after the main looper has run its pending tasks.
            shadowOf(Looper.getMainLooper()).idle();

            String answer = shadowOf(webView).getLastLoadedUrl();
            // The exact substring needs latitude before longitude, each with its value in full.
            assertTrue(answer, answer.contains("\"latitude\":30.2741,\"longitude\":120.1551"));
        } finally {
            // The fake is always removed, and the saved service is registered again only if there
            // was one, so a run that began with no service ends with none.
            ServiceCenter.services.remove("ELong_SDK_Location");
            if (location != null) {
                ServiceCenter.registerService("ELong_SDK_Location", location);
            }
        }
    }
}
