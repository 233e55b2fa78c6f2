/*
 * Tracks four one-time red-point hints for the fast filter, each remembered as a boolean in its
 * own SharedPreferences file. The constructor loads which hints were already shown.
 * updateRedPoints scans the filter tree for items that have hotels and sets a needShow flag for
 * each hint that is present and not yet shown. consumeRedPoints writes the shown flags back and
 * clears the needShow flags. After either call, hasRedPoint is recomputed as the OR of the four
 * needShow flags, which callers read through the public fields.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velralio.hotel.entity.HotelFilterInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HotelFastFilterRedPointUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded from preferences in the constructor and set true by consumeRedPoints; once saved, the
     * matching hint is never requested again, in this or later instances.
     */
    public boolean                             redPointShown, redPointLongLiveShown, vipPointShown, mileagePointShown;
    /**
     * Set by updateRedPoints and cleared by consumeRedPoints; hasRedPoint is true while any of the
     * four needShow flags is.
     */
    public boolean                             hasRedPoint, needShowRedPoint, needShowRedPointLongLive, needShowMileagePoint, needShowVipPoint;

    public HotelFastFilterRedPointUtil(Context context) {
        // 上次是否显示过红点
        redPointShown = readRedPointFlag(context, "isShowRedPoint", "showRedPoint");
        // Each flag lives in its own preferences file under its own key, and saveRedPointFlag uses
        // the same name pairs in consumeRedPoints; a missing entry reads as false.
        redPointLongLiveShown = readRedPointFlag(context, "isShowRedPointLongLive", "showRedPointLongLive");
        vipPointShown = readRedPointFlag(context, "isShowVipPoint", "isShowVipPoint");
        mileagePointShown = readRedPointFlag(context, "hotel_fast_filter_mileage_red_point", "isMileageConversionPoint");
    }

    public void updateRedPoints(List<HotelFilterInfo> infos) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{infos}, this, changeQuickRedirect, false, 23522, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{infos}, this, changeQuickRedirect, false, 23522, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null or empty input returns early and leaves the flags from the previous call unchanged.
        if (infos == null || infos.isEmpty()) {
            return;
        }
        boolean hasRedPointItem = false;
        boolean hasLongLiveItem = false;
        boolean hasVip = false;
        boolean hasMileage = false;
        for (HotelFilterInfo info : infos) {
            if (info == null || info.isSubFilterInfosEmpty()) {
                continue;
            }
            // Only top-level entries with typeId 0 or 1013 are searched, then only their children
            // with typeId 1013, and only grandchildren with a positive hotel count are matched by
            // id.
            if (info.getTypeId() == 0 || 1013 == info.getTypeId()) {
                for (HotelFilterInfo travelItem : info.subHotelFilterInfos) {
                    if (travelItem != null && !travelItem.isSubFilterInfosEmpty() && 1013 == travelItem.getTypeId()) {
                        for (HotelFilterInfo item : travelItem.subHotelFilterInfos) {
                            if (item == null || item.getHotelNum() <= 0) {
                                continue;
                            } else {
                                if (12 == item.id) {
                                    hasRedPointItem = true;
                                }
                                if (7 == item.id) {
                                    hasLongLiveItem = true;
                                }
                                if (8 == item.id) {
                                    hasVip = true;
                                }
                                // Any of these five ids sets the same mileage flag.
                                if (103 == item.id || 99 == item.id || 100 == item.id || 101 == item.id || 102 == item.id) {
                                    hasMileage = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A hint is requested only if its item exists now and was never shown. For example, a
        // grandchild with id 12 and 3 hotels, with redPointShown false, gives needShowRedPoint
        // true and, through updateHasRedPoint, hasRedPoint true.
        needShowRedPoint = !redPointShown && hasRedPointItem;
        needShowRedPointLongLive = !redPointLongLiveShown && hasLongLiveItem;
        needShowVipPoint = !vipPointShown && hasVip;
        needShowMileagePoint = !mileagePointShown && hasMileage;
        updateHasRedPoint();
    }

    private void updateHasRedPoint() {
        if (needShowRedPoint || needShowRedPointLongLive || needShowVipPoint || needShowMileagePoint) {
            hasRedPoint = true;
        } else {
            hasRedPoint = false;
        }
    }

    public void consumeRedPoints(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 23523, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 23523, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Only hints requested by the last update are recorded, so a hint that was never requested
        // is not marked as shown.
        if (needShowRedPoint) {
            needShowRedPoint = false;
            redPointShown = true;
            saveRedPointFlag(context, "isShowRedPoint", "showRedPoint");
        }
        if (needShowRedPointLongLive) {
            needShowRedPointLongLive = false;
            redPointLongLiveShown = true;
            saveRedPointFlag(context, "isShowRedPointLongLive", "showRedPointLongLive");
        }
        if (needShowVipPoint) {
            needShowVipPoint = false;
            vipPointShown = true;
            saveRedPointFlag(context, "isShowVipPoint", "isShowVipPoint");
        }
        if (needShowMileagePoint) {
            needShowMileagePoint = false;
            mileagePointShown = true;
            saveRedPointFlag(context, "hotel_fast_filter_mileage_red_point", "isMileageConversionPoint");
        }
        updateHasRedPoint();
    }

    private boolean readRedPointFlag(Context context, String sp, String key) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, sp, key}, this, changeQuickRedirect, false, 23524, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, sp, key}, this, changeQuickRedirect, false, 23524, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        SharedPreferences preferences = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    private void saveRedPointFlag(Context context, String sp, String key) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, sp, key}, this, changeQuickRedirect, false, 23525, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, sp, key}, this, changeQuickRedirect, false, 23525, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, true);
        // commit writes synchronously on the calling thread, so the flag is stored by the time
        // consumeRedPoints returns.
        editor.commit();
    }
}
