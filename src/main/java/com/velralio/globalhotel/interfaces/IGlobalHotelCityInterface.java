package com.velralio.globalhotel.interfaces;

import com.baidu.location.BDLocation;

/**
 * desc: 与定位相关的回调接口
 */
public interface IGlobalHotelCityInterface {
    //定位结果回调
    public void onLocationResult(boolean isNeedChanged, BDLocation location);

    //返回用户选取的城市
    public void onCityChanged(String PYCityCode, String cityName);
}
