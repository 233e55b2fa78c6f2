/*
 * Answers camera capability questions through a shared instance; the flashlight check asks the
 * package manager whether the device declares a camera flash.
 */
package com.velralio.videoeditor.camera.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 相机能力的判断。
 */
public class CameraParamUtil {
    private static final CameraParamUtil instance = new CameraParamUtil();

    public static CameraParamUtil getInstance() {
        return instance;
    }

    public boolean isSupportFlashlight(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
