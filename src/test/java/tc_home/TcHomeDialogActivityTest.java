package tc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velralio.android.hotel.R;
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
        TcHomeDialogActivity activity = Robolectric.buildActivity(TcHomeDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TEWebView webView = (TEWebView) activity.findViewById(R.id.webview);
        assertEquals("https://pages.test/push", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        ((TEJsInterface) shadowOf(webView).getJavascriptInterface("ElongApp")).closeH5Page("{}", "cb");
        assertTrue(activity.isFinishing());
    }
}
