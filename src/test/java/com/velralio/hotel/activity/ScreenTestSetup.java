package com.velralio.hotel.activity;

import com.velralio.base.utils.BasePrefUtil;

import org.robolectric.RuntimeEnvironment;

/** What the hotel screens' tests share: no request leaves the machine, the app preferences are ready. */
final class ScreenTestSetup {
    private ScreenTestSetup() {
    }

    /** requests go to a closed local port, never to the app's hosts */
    static void noNetwork() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
    }

    static void restoreNetwork() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** the request headers read the app preferences (as in QrCodeJumpTest) */
    static void appPreferences() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }
}
