/*
 * Answers whether the hotel pages run in the environment reported by PConfig.getEnvironment,
 * mapping the values 1 and 4 to true and 0 or any other value to false. The other helpers return
 * either that answer or its negation, except isTestEnvironment, which checks the app's debuggable
 * flag instead.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.te.proxy.impl.PConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotelEnvironmentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSpecialEnvironment(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 23507, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 23507, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Only 1 and 4 return true; an unexpected value falls through to default and counts the
        // same as 0.
        switch (PConfig.getEnvironment()) {
            case 1:
            case 4:
                return true;
            case 0:
            default:
                return false;
        }
    }

    // The screens ask the same environment question under the names below: environments 1 and 4
    // run the hotel pages inside the partner framework, 0 is the app itself.

    public static boolean isHostApp(Context context) {
        // The negation of isSpecialEnvironment, so it is true for 0 and for any value other than 1
        // and 4.
        return !isSpecialEnvironment(context);
    }

    public static boolean isNormalEnvironment(Context context) {
        return !isSpecialEnvironment(context);
    }

    public static boolean isOtherFramework(Context context) {
        return isSpecialEnvironment(context);
    }

    public static boolean isRestrictedEnvironment(Context context) {
        return isSpecialEnvironment(context);
    }

    public static boolean isTEnvironment(Context context) {
        return isSpecialEnvironment(context);
    }

    public static boolean isTongchengEnv(Context context) {
        return isSpecialEnvironment(context);
    }

    public static boolean isUploadDisabled(Context context) {
        return isSpecialEnvironment(context);
    }

    /** a debuggable build */
    public static boolean isTestEnvironment(Context context) {
        // A null context gives false; otherwise only the FLAG_DEBUGGABLE bit of the application
        // flags decides.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
