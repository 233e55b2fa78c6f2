package com.velralio.android.minsu.cache;

public interface GetCacheListener {
    // AUTO TODO method onResult(<nulltype>)
    // AUTO TODO method onResult(com.velralio.android.minsu.cache.CacheResponse)
}
