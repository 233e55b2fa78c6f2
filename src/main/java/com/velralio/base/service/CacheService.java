/*
 * Key-value cache on top of BasePrefUtil that stores strings and objects in the single preference
 * file cacheServiceFile, so every key shares one namespace.
 */
package com.velralio.base.service;

import com.velralio.base.utils.BasePrefUtil;

public class CacheService {

    public static String getCache(String key){
        return BasePrefUtil.getString("cacheServiceFile",key);
    }

    public static void putCache(String key,String value){
        BasePrefUtil.putString("cacheServiceFile",key,value);
    }

    public static void putCacheObject(String key,Object value)
    {
        BasePrefUtil.putObject("cacheServiceFile",key,value);
    }
}
