/*
 * Checks the internal cache behind Cache: entries stored under a request's custom key come back as
 * fresh or expired depending on store time plus max age, and a different request method or an
 * unknown key gives no hit. Each test uses its own temporary folder with a 1 MB limit.
 */
package com.velralio.android.minsu.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.velralio.framework.netmid.request.RequestOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A request whose cache key is given directly. */
    static class KeyedRequest extends RequestOption implements ICustomKey {
        private final String key;

        KeyedRequest(String key, int method) {
            this.key = key;
            // The method is set here so tests can vary it while keeping the same key.
            setMethod(method);
        }

        @Override
        public String getCustomKey() {
            return key;
        }
    }

    @Test
    public void storedResponsesAreFreshUntilMaxAgeThenExpired() throws Exception {
        InternalCache cache = new Cache(tmp.getRoot(), 1024 * 1024).internalCache;
        long now = System.currentTimeMillis();
        cache.put(new KeyedRequest("cities", 0), now, 60_000, "{\"AllCityList\":[]}");
        // Stored two minutes ago with a one-minute max age, so the entry is one minute past
        // expiry.
        cache.put(new KeyedRequest("hot", 0), now - 120_000, 60_000, "{\"HotCityList\":[]}");

        CacheResponse fresh = cache.getCache(new KeyedRequest("cities", 0));
        // Code 2 for a fresh entry and 1 for an expired one; the expired entry still returns its
        // body.
        assertEquals(2, fresh.responseCode);
        assertEquals("{\"AllCityList\":[]}", fresh.response);
        CacheResponse expired = cache.getCache(new KeyedRequest("hot", 0));
        assertEquals(1, expired.responseCode);
        assertEquals("{\"HotCityList\":[]}", expired.response);
    }

    @Test
    public void otherMethodOrUnknownKeyIsNoHit() throws Exception {
        InternalCache cache = new Cache(tmp.getRoot(), 1024 * 1024).internalCache;
        cache.put(new KeyedRequest("cities", 0), System.currentTimeMillis(), 60_000, "body");
        CacheResponse otherMethod = cache.getCache(new KeyedRequest("cities", 1));
        // A matching key with a different method gives a response with code 0 and no body, while
        // an unknown key gives null, so callers must handle both.
        assertEquals(0, otherMethod.responseCode);
        assertNull(otherMethod.response);
        assertNull(cache.getCache(new KeyedRequest("missing", 0)));
    }
}
