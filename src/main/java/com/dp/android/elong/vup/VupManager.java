/*
 * Process-wide static booking state: one shared VupHotel and one VupAirTrip, pending JSON text, a
 * trip key, and a private-files path built at class load, which needs the application object to be
 * ready.
 */
package com.dp.android.elong.vup;

import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;

public class VupManager {
    private static final String orderFilePath = "/data/data/"
            + AppInfoUtil.getPackageName(BaseApplication.getApplication())
            + "/files/vuporders.asc";
    public static VupHotel hotel = new VupHotel();
    public static String pendingJson = null;
    public static VupAirTrip airTrip = new VupAirTrip();
    public static String airTripKey = null;
}
