package com.velralio.android.minsu.cache;

public class InternalCache {
    // AUTO TODO method getCache(com.velralio.framework.netmid.request.RequestOption)
    // AUTO TODO method put(com.velralio.framework.netmid.request.RequestOption,long,long,java.lang.String)
}
