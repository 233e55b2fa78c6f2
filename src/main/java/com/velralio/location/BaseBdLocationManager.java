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

    protected BDLocation bdLocation;
    protected LocationClient locationClient;
    protected BDLocationListener bdLocationListener;
    protected BDAbstractLocationListener abstractLocationListener;
    protected BDLocationListener registeredListener;

    protected String city;
    protected String cityCode;
    protected String address;
    protected String addressDetail;
    protected String country;
    protected String province;
    protected String district;
    protected String street;
    protected String streetNumber;
}
