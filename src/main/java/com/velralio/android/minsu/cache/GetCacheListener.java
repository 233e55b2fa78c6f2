package com.velralio.android.minsu.cache;

/**
 * 读取缓存的回调 (主线程); 读取失败时为 null
 */
public interface GetCacheListener {
    void onResult(CacheResponse response);
}
