/*
 * Stores a token and openid, makes HTTPS unreachable through a proxy on a closed loopback port,
 * and hands WXEntryActivity a "userinfo" auth response. The test then waits for the activity to
 * set result code 1987 even though the user info request fails.
 */
package com.dp.android.elong.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velralio.common.utils.CommonWXUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void tearDown() {
        // Proxy settings are JVM-wide system properties, so they are cleared to keep later tests
        // from sending HTTPS to the closed port.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void userInfoThatCannotBeFetchedStillFinishesTheLogin() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        CommonWXUtil.setWxToken(activity, "token1");
        CommonWXUtil.setWxOpenid(activity, "openid1");
        // WeChat cannot be reached: the requests go to a closed local port
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = "userinfo";
        resp.code = "code1";
        activity.onResp(resp);

        // Waits up to 300 × 50 ms = 15 s and idles the main looper each time so work posted from
        // the request thread runs; the loop exits as soon as the result is 1987.
        for (int i = 0; i < 300 && shadowOf(activity).getResultCode() != 1987; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1987, shadowOf(activity).getResultCode());
    }
}
