/*
 * An abstract base that only declares state: each field is public and starts null or false, and
 * the OnGetGeoCoderResultListener callbacks are left for subclasses. Nothing here keeps the fields
 * consistent; that falls to the subclass code that writes them.
 */
package com.velralio.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;

/**
 * 定位管理的公共状态：最近一次定位结果及其地址各部分、定位客户端和等待结果的监听者
 */
public abstract class BaseBdLocationManager implements OnGetGeoCoderResultListener {

    public BDLocation bdLocation;
    public LocationClient locationClient;
    public BDLocationListener bdLocationListener;
    public BDAbstractLocationListener abstractLocationListener;
    public BDLocationListener registeredListener;

    /**
     * The address parts stay null until a fix is accepted, so readers must handle null.
     */
    public String city;
    public String cityCode;
    public String address;
    public String addressDetail;
    public String country;
    public String province;
    public String district;
    public String street;
    public String streetNumber;

    // 调用方使用的其他名称：每次接受定位结果时与上面的字段一同更新
    public BDLocation currentLocation;
    public BDLocation lastLocation;
    public BDLocation lastBdLocation;
    public BDLocation location;
    public LatLng baiduPoint;
    public String cityName;
    public String currentCity;
    public String currentCityName;
    public String locationCityName;
    public String locatedCity;
    public String locatedCityName;
    public String locationInfo;
    public String currentAddress;
    public String locatedAddress;
    public String locationAddress;
    public String streetName;
    public String countryId;

    // 由 Google 反查国家的任务写入
    public boolean isOverseas;
    public String formattedAddress;
}
