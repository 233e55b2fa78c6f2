package com.velralio.android.minsu.cache;

/**
 * 自定义缓存 key 的请求
 */
public interface ICustomKey {
    String getCustomKey();
}
