/*
 * Picks the ad position id for the running app: the lite package gets its own id and every other
 * package gets the flight id. The Context is used only to read the package name.
 */
package com.velralio.android.home.utils;

import android.content.Context;

import com.velralio.common.config.CommonConstants;
import com.velralio.common.utils.AppInfoUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdPositionIdUtil {
    /**
     * 机票广告位id
     */
    private static final String FLIGHT_AD_POSITION_ID = "jnrbwzmvqew9p";

    /**
     * Lite 版广告位id
     */
    private static final String AIR_TICKET_LITE_AD_POSITION_ID = "su116cy7h12bz";

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAdPositionId(Context context) {

        // When PatchProxy reports the call as handled, its result is returned; otherwise the
        // package name decides the id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6150, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // This is an exact match on the package name, so a null or different name falls through to
        // the flight id.
        if ("com.velralio.app.lite".equals(AppInfoUtil.getAppPackageName(context))) {
            return AIR_TICKET_LITE_AD_POSITION_ID;
        }

        if (CommonConstants.Server.getServerIndex() != 1) {
            return FLIGHT_AD_POSITION_ID;
        } else {
            return FLIGHT_AD_POSITION_ID;
        }

    }

}
