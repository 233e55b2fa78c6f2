package com.velralio.hotel.utils;

import android.content.Context;

import com.android.te.proxy.impl.PConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotelEnvironmentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * context is not used here. The result depends only on PConfig.getEnvironment(): values 1 and
     * 4 give true, 0 and any other value give false.
     */
    public static boolean isSpecialEnvironment(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 23507, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 23507, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        switch (PConfig.getEnvironment()) {
            case 1:
            case 4:
                return true;
            case 0:
            default:
                return false;
        }
    }
}
