/*
 * Implements the user center settings service by delegating to SettingManager: push-notice calls
 * read and write the hotel.image.enabled preference, and voice-notice calls read the pushswitch
 * setting and switch the push SDKs.
 */
package com.velralio.myelong.serviceimpl;

import android.content.Context;

import com.velralio.lib.common.support.service.myelong.IUCenterSettingService;
import com.velralio.myelong.manager.SettingManager;

/**
 * 用户中心设置服务的实现
 *
 */
public class UCenterSettingServiceImpl implements IUCenterSettingService {

    @Override
    public boolean isPushNotice(Context ctx) {
        return SettingManager.isHotelImageEnabled(ctx);
    }

    @Override
    public void setPushNotice(Context ctx, boolean enabled) {
        SettingManager.setHotelImageEnabled(ctx, enabled);
    }

    @Override
    public boolean isVoiceNotice(Context ctx) {
        return SettingManager.isPushEnabled(ctx);
    }

    @Override
    public void setVoiceNotice(Context ctx, boolean enabled) {
        // This goes through every push SDK, so ctx must be non-null.
        SettingManager.setPushEnabled(ctx, enabled);
    }
}
