package com.velralio.hotel.utils;

import android.content.Context;
import android.content.Intent;

import com.velralio.hotel.entity.HotelListItem;
import com.velralio.utils.MVTTools;

/**
 * 酒店详情页入口: the intent that opens the hotel detail page from the lists, and the list
 * item's extras the detail page reads.
 */
public class UtilHotelDetailsAbout {

    /** the detail page registered in the manifest and the hotel route table */
    public static final String DETAILS_ACTIVITY = "com.velralio.hotel.activity.HotelDetailsActivity";

    public static Intent getHotelDetailsIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, DETAILS_ACTIVITY);
        return intent;
    }

    public static Intent createHotelDetailsIntent(Context context) {
        return getHotelDetailsIntent(context);
    }

    public static Intent getDetailsIntent(Context context) {
        return getHotelDetailsIntent(context);
    }

    /** the red-packet flag and the hotel id of the tapped list item */
    public static void putHotelItemExtras(Intent intent, HotelListItem item, Context context) {
        if (intent == null || item == null) {
            return;
        }
        intent.putExtra("hasHongbao", item.getHongbao() > 0);
        intent.putExtra("HotelId", item.getHotelId());
    }

    public static void putHotelListItemExtras(Intent intent, HotelListItem item, Context context) {
        putHotelItemExtras(intent, item, context);
    }

    /** a click on the detail page (page null: hotelDetailPage) */
    public static void recordDetailEvent(Context context, String page, String cspot) {
        MVTTools.recordClickEvent(page == null ? "hotelDetailPage" : page, cspot);
    }

    /** a click on the booking page (page null: bookhotelPage) */
    public static void trackEvent(Context context, String page, String cspot) {
        MVTTools.recordClickEvent(page == null ? "bookhotelPage" : page, cspot);
    }

    /** a search on the booking page, its conditions under etinf */
    public static void recordSearch(Context context, com.alibaba.fastjson.JSONObject search, String event) {
        com.velralio.countly.bean.InfoEvent infoEvent = new com.velralio.countly.bean.InfoEvent();
        infoEvent.put("etinf", search);
        MVTTools.recordInfoEvent("bookhotelPage", event, infoEvent);
    }
}
