package com.velralio.hotel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velralio.base.utils.BasePrefUtil;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.util.MVTConfig;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.net.okhttp.HeldRequests;

import org.robolectric.RuntimeEnvironment;


/** What the hotel screens' tests share: no request leaves the machine, the app preferences are ready. */
final class ScreenTestSetup {
    private ScreenTestSetup() {
    }

    /**
     * No request leaves the machine: the app's client holds back every request until the app
     * releases them (ELongOkHttp.flushDeferred), and the pages' tests never do.
     */
    static void noNetwork() {
        HeldRequests.hold();
    }

    /** the held requests of the pages opened here are dropped, so no later test sends them */
    static void restoreNetwork() {
        HeldRequests.drop();
    }

    /**
     * the request headers read the app preferences (as in QrCodeJumpTest); the pages read MVT
     * values, whose config the app's start does not set up yet (set as in MvtServiceTest)
     */
    static void appPreferences() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        MVTUtils.initConfig(new MVTConfig(RuntimeEnvironment.getApplication(), null, null, null, false));
    }

    /** runs what the page has posted to the main thread before the test ends */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
