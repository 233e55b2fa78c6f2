/*
 * Hands out one ExoPlayer SimpleCache per directory string. Each cache is created lazily and kept
 * for the life of the process, so every player given that path shares it.
 */
package com.velralio.video.internal;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频的磁盘缓存：同一个目录只建一个缓存实例，各播放器共用。
 */
public class VideoCache {
    /**
     * Keyed by the exact path string; access is guarded by the synchronized getCache.
     */
    private static final Map<String, SimpleCache> caches = new HashMap<>();

    public static synchronized SimpleCache getCache(String path) {
        SimpleCache cache = caches.get(path);
        if (cache == null) {
            File dir = new File(path);
            dir.mkdirs();
            // NoOpCacheEvictor never removes entries, so cached data is not evicted by size.
            cache = new SimpleCache(dir, new NoOpCacheEvictor());
            caches.put(path, cache);
        }
        return cache;
    }
}
