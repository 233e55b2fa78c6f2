/*
 * Contract for the device, user, location and session details that the crash component asks its
 * host for, such as device id, SDK version, channel and coordinates.
 */
package com.dp.android.elong.crash.support;

public interface ILogSupport {
    /**
     * @return 设备id，设备唯一标识
     */
    String getDeviceId();

    /**
     * @return 此版本SDK的版本号
     */
    String getSdkVersion();

    long getLaunchTime();

    String getUserId();

    boolean isLoggedIn();

    boolean isDebugMode();

    String getChannel();

    String getAppVersion();

    String getNetworkType();

    double getLatitude();

    double getLongitude();

    String getCityName();

    String getCountryCode();

    String getChannelId();

    String getSessionToken();
}
