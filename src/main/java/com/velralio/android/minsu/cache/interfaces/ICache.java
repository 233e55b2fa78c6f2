package com.velralio.android.minsu.cache.interfaces;

public interface ICache {
    // AUTO TODO method get(com.velralio.android.minsu.request.GetAllCityListReq,<anonymous com.velralio.android.minsu.cache.GetCacheListener>)
    // AUTO TODO method get(com.velralio.android.minsu.request.NewGetCityListReq,<anonymous com.velralio.android.minsu.cache.GetCacheListener>)
    // AUTO TODO method put(com.velralio.android.minsu.request.CitySearchReq,long,long,java.lang.String)
    // AUTO TODO method put(com.velralio.android.minsu.request.GetAllCityListReq,long,long,java.lang.String)
    // AUTO TODO method put(com.velralio.android.minsu.request.GetCityInfoReq,long,long,java.lang.String)
    // AUTO TODO method put(com.velralio.android.minsu.request.NewGetCityListReq,long,long,java.lang.String)
}
