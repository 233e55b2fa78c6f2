/*
 * Minimal ILogSupport that keeps a Context only to look up the device id. The SDK version comes
 * from SDKConstants, and every other method returns a fixed default: 0 for launch time, false for
 * the flags, 0d for coordinates and an empty string for the text fields.
 */
package com.dp.android.elong.crash.support;

import android.content.Context;

import com.dp.android.elong.crash.constants.SDKConstants;
import com.dp.android.elong.crash.utils.DeviceIdUtil;

public class LogSupportImpl implements ILogSupport {
    private Context context;

    public LogSupportImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        // A null Context gives a null device id rather than an empty string, unlike the other text
        // getters here.
        if (context != null) {
            return DeviceIdUtil.getDeviceId(context);
        }
        return null;
    }

    @Override
    public String getSdkVersion() {
        return SDKConstants.SDK_VERSION;
    }

    @Override
    public long getLaunchTime() {
        // Returns a constant zero, so callers cannot tell a real launch time from an unset one.
        return 0;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getNetworkType() {
        return "";
    }

    @Override
    public double getLatitude() {
        return 0d;
    }

    @Override
    public double getLongitude() {
        return 0d;
    }

    @Override
    public String getCityName() {
        return "";
    }

    @Override
    public String getCountryCode() {
        return "";
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getSessionToken() {
        return "";
    }
}
