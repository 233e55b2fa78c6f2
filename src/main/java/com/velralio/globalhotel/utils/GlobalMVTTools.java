/*
 * Tracking helpers for the international hotel pages. Every method forwards to MVTTools with the
 * ihotel business line, and none of them uses the Context parameter. recordPageEnter,
 * recordPageView and recordShowEvent all send the same show event for pageName.
 */
package com.velralio.globalhotel.utils;

import android.content.Context;

import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

/**
 * 国际酒店埋点：转交 MVTTools，业务线为 ihotel。
 */
public class GlobalMVTTools {

    public static void recordPageEnter(Context context, String pageName) {
        MVTTools.recordShowEvent(pageName, MVTTools.BIZ_IHOTEL);
    }

    public static void recordPageView(Context context, String pageName) {
        MVTTools.recordShowEvent(pageName, MVTTools.BIZ_IHOTEL);
    }

    public static void recordShowEvent(Context context, String pageName) {
        MVTTools.recordShowEvent(pageName, MVTTools.BIZ_IHOTEL);
    }

    /** 页面中某一楼层(spot)曝光 */
    public static void recordShow(Context context, String pageName, String spot) {
        // Sends an info event with the literal "show" as the event value for this spot.
        MVTTools.recordInfoEvent(pageName, spot, "show", MVTTools.BIZ_IHOTEL);
    }

    public static void recordClickEvent(Context context, String pageName, String spot) {
        MVTTools.recordClickEvent(pageName, spot, MVTTools.BIZ_IHOTEL);
    }

    public static void recordInfoEvent(Context context, String pageName, String tri, InfoEvent event) {
        MVTTools.recordInfoEvent(pageName, tri, event, MVTTools.BIZ_IHOTEL);
    }

    public static void recordHotelInfoEvent(Context context, String pageName, int regionId, int gatSource, int hotelId) {
        // Packs the region id, GAT source and hotel id under short keys, then records them as a
        // hotelinfo event on pageName.
        InfoEvent event = new InfoEvent();
        event.put("rid", regionId);
        event.put("gat", gatSource);
        event.put("hid", hotelId);
        MVTTools.recordInfoEvent(pageName, "hotelinfo", event, MVTTools.BIZ_IHOTEL);
    }
}
