/*
 * Feeds RsaSupportService a negotiation reply through its private handleRespA method. Before that,
 * it stores version 1 and a whitelist holding /api/ in the nego_config preferences. The reply
 * names version 2 and puts /api/ on its blacklist, but it fails the signature check. The test
 * therefore expects the stored whitelist to still apply, so that a URL under /api/ is still an AES
 * URL.
 */
package com.velralio.framework.rsasupport;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.velralio.framework.netmid.NetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The first negotiation reply and the black and white lists it carries. */
@RunWith(RobolectricTestRunner.class)
public class RsaSupportServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void replyFailingTheSignatureCheckKeepsTheStoredLists() {
        NetConfig.setAppContext(app);
        // commit writes synchronously, so the lists are stored before the service is built and
        // reads them.
        app.getSharedPreferences("nego_config", Context.MODE_PRIVATE).edit()
                .putInt("nego_version", 1).putString("whitelist", "[\"/api/\"]").commit();
        RsaSupportService service = new RsaSupportService();
        String reply = "{\"negoKey\":\"AAAA\",\"sign\":\"AAAA\",\"negoversion\":\"2\",\"blacklist\":\"[\\\"/api/\\\"]\"}";

        // The method is private, so it is called by reflection with its byte[] parameter type
        // spelled out.
        ReflectionHelpers.callInstanceMethod(service, "handleRespA", ClassParameter.from(byte[].class, reply.getBytes()));

        // Only /api/ is listed, so the result turns on whether the stored whitelist or the reply's
        // blacklist is in force.
        assertTrue(service.isAesUrl("http://mobile-api.example/api/hotel"));
    }
}
