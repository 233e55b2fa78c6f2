package com.velralio.infrastructure.cache;

public class LruMemoryCache<K, V> {

}
