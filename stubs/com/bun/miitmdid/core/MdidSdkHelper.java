// Stand-in for the device identifier SDK (com.bun.miitmdid), which no registry serves. There is no
// vendor identifier service on this host: every device answers "not supported" and no identifier
// is handed out.
package com.bun.miitmdid.core;

import android.content.Context;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
