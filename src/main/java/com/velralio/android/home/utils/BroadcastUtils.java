/*
 * Sends in-process broadcasts that tell home-page listeners about search changes: a switched
 * search page, a home search request and selected flight dates. Each method builds an Intent with
 * a fixed action and extras and posts it through LocalBroadcastManager, so only receivers
 * registered in this app get it. Receivers read the extras by the key strings used here, so the
 * keys must match on both sides.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.velralio.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BroadcastUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This method uses the caller's Context to get the manager, while the other two use the
     * application instance.
     */
    public static void sendSearchPageChangedBroadcast(Context context, int busLineType, int searchLineType) {
        if (PatchProxy.proxy(new Object[]{context, busLineType, searchLineType}, null, changeQuickRedirect, true, 6160, new Class[]{Context.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent("com.velralio.android.home.broadcast.action.search_page_changed_action");
        // Both extras are always set, so receivers can read them as ints without checking that
        // they are present.
        intent.putExtra("busType", busLineType);
        intent.putExtra("subBusType", searchLineType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendHomeSearchBroadcast(int busLineType, boolean isIntlLine, String searchPath) {
        if (PatchProxy.proxy(new Object[]{new Integer(busLineType), new Byte(isIntlLine ? (byte) 1 : (byte) 0), searchPath}, null, changeQuickRedirect, true, 6161, new Class[]{Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.velralio.android.home.broadcast.action.homesearch");
        intent.putExtra("business_type", busLineType);
        // The international flag is always present, but params is added only when searchPath is
        // non-empty, so receivers must allow it to be missing.
        intent.putExtra("international_travel", isIntlLine);
        if (!com.velralio.utils.StringUtils.isEmpty(searchPath)) {
            intent.putExtra("params", searchPath);
        }
        // Using the application instance lets this method be called without a Context.
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent);
    }

    /**
     * bundle must not be null, because its values are read from it directly.
     */
    public static void sendFlightSearchDateBroadcast(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 6162, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.velralio.android.home.broadcast.action.flightsearchdate");

        String startDate = bundle.getString("flightSelectStartDate");
        // Each date is copied only when it is non-empty, so the broadcast may carry one date, both
        // or neither.
        if (!com.velralio.utils.StringUtils.isEmpty(startDate)) {
            intent.putExtra("flightSelectStartDate", startDate);
        }
        String backDate = bundle.getString("flightSelectBackDate");
        if (!com.velralio.utils.StringUtils.isEmpty(backDate)) {
            intent.putExtra("flightSelectBackDate", backDate);
        }
        LocalBroadcastManager.getInstance(BaseApplication.getApplication()).sendBroadcast(intent);
    }
}
