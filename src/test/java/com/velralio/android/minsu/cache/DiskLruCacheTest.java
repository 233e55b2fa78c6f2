/*
 * Checks a disk LRU cache whose entries each hold two values: committed values read back, an
 * aborted edit leaves no entry, the least recently used entry goes when the size limit is passed,
 * and reopening with a new app version drops old entries. write fills both value streams and then
 * commits; read drains a stream as UTF-8 text.
 */
package com.velralio.android.minsu.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskLruCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(DiskLruCache cache, String key, String v0, String v1) throws Exception {
        DiskLruCache.Editor editor = cache.edit(key);
        try (OutputStream out = editor.newOutputStream(0)) {
            out.write(v0.getBytes("UTF-8"));
        }
        try (OutputStream out = editor.newOutputStream(1)) {
            out.write(v1.getBytes("UTF-8"));
        }
        editor.commit();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void committedEntryIsReadBackAndAbortedEditLeavesNothing() throws Exception {
        DiskLruCache cache = DiskLruCache.open(tmp.getRoot(), 1, 2, 1024);
        write(cache, "k1", "meta", "body");
        DiskLruCache.Snapshot snapshot = cache.get("k1");
        assertEquals("meta", read(snapshot.getInputStream(0)));
        assertEquals("body", read(snapshot.getInputStream(1)));
        snapshot.close();

        DiskLruCache.Editor editor = cache.edit("k2");
        editor.newOutputStream(0).close();
        // Aborting after a stream was opened discards the partial value, so no entry is created.
        editor.abort();
        assertNull(cache.get("k2"));
    }

    @Test
    public void leastRecentlyUsedEntryIsDroppedOverMaxSizeAndNewAppVersionClears() throws Exception {
        File dir = tmp.getRoot();
        // 20-byte limit: old and new take 10 bytes each, so adding newer's 4 bytes brings the
        // total to 24 and forces an eviction.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 2, 20);
        write(cache, "old", "aaaaa", "aaaaa");
        new File(dir, "old.0").setLastModified(1000);
        new File(dir, "old.1").setLastModified(1000);
        write(cache, "new", "bbbbb", "bbbbb");
        write(cache, "newer", "cc", "cc");
        assertNull(cache.get("old"));
        // Dropping old alone brings the total down to 14, under the limit, so new survives.
        assertNotNull(cache.get("new"));

        // Same directory opened with version 2 instead of 1; entries written under version 1 are
        // expected to be gone.
        DiskLruCache reopened = DiskLruCache.open(dir, 2, 2, 20);
        assertNull(reopened.get("new"));
    }
}
