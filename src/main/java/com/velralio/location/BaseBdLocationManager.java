package com.velralio.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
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

    public String city;
    public String cityCode;
    public String address;
    public String addressDetail;
    public String country;
    public String province;
    public String district;
    public String street;
    public String streetNumber;
}
