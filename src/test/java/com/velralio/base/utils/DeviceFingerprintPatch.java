package com.velralio.base.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * For tests of screens that ask the device fingerprint on create (the payment counters): the
 * fingerprint's digest name is blank in this build, so the app's own hot-patch hook answers the
 * fingerprint instead. Nothing in the app installs it.
 */
public final class DeviceFingerprintPatch {
    private static final String FINGERPRINT = ":7668";

    private DeviceFingerprintPatch() {
    }

    public static void install(final String fingerprint) {
        DeviceInfoUtil.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodSignature, Object[] args) {
                return FINGERPRINT.equals(methodSignature);
            }

            @Override
            public Object accessDispatch(String methodSignature, Object[] args) {
                return fingerprint;
            }
        };
    }

    public static void remove() {
        DeviceInfoUtil.changeQuickRedirect = null;
    }
}
