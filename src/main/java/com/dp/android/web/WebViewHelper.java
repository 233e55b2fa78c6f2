/*
 * Static helpers that turn a map of query parameters into hotel order-submit and hotel-detail
 * request objects, and split a query string into such a map. Keys are the lowercase names the page
 * uses, such as hotelid, checkindate and checkoutdate, so the map from parseUrlParam can feed
 * either builder. Each method first offers the call to the same PatchProxy hot-patch hook used
 * elsewhere.
 */
package com.dp.android.web;

import android.content.Context;

import com.velralio.activity.others.WebViewActivity;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelOrderSubmitParam;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WebViewHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static HotelOrderSubmitParam initHotelOrderSubmitPara(Map<String, String> filterMap) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{filterMap}, null, changeQuickRedirect, true, 1650, new Class[]{Map.class}, HotelOrderSubmitParam.class);

            if (result.isSupported) {

                return (HotelOrderSubmitParam) result.result;
            }
        }

        // Missing keys give null; the dates are parsed by CalendarUtils, and only the hotel id,
        // the two dates, aid and atype are copied into the result.
        String hotelID = filterMap.get("hotelid");// 酒店ID
        // 渠道引用字段
        String refStr = filterMap.get("ref");
        String roomID = filterMap.get("roomid");
        String ratePlanID = filterMap.get("rateplanid");
        Calendar checkInDate = CalendarUtils.parseCalendar(filterMap.get("checkindate"));
        Calendar checkOutDate = CalendarUtils.parseCalendar(filterMap.get("checkoutdate"));
        // 入口ID
        String orderEntranceStr = filterMap.get("aid");
        String promotionTypeStr = filterMap.get("atype");
        HotelOrderSubmitParam hotelOrderSubmitParam = new HotelOrderSubmitParam();
        hotelOrderSubmitParam.ArriveDate = checkInDate;
        hotelOrderSubmitParam.LeaveDate = checkOutDate;
        hotelOrderSubmitParam.HotelId = hotelID;
        // A blank or non-numeric value leaves the field at its default. "aid=12" sets
        // orderEntrance to 12; "aid=x" leaves it unchanged.
        if (!StringUtils.isBlankString(orderEntranceStr)) {
            try {
                hotelOrderSubmitParam.orderEntrance = Integer.valueOf(orderEntranceStr).intValue();
            } catch (NumberFormatException e) {
            }
        }
        if (!StringUtils.isBlankString(promotionTypeStr)) {
            try {
                hotelOrderSubmitParam.promotionType = Integer.valueOf(promotionTypeStr).intValue();
            } catch (NumberFormatException e) {
            }
        }
        return hotelOrderSubmitParam;
    }

    public static HotelInfoRequestParam initHotelDetailPara(Map<String, String> filterMap) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{filterMap}, null, changeQuickRedirect, true, 1651, new Class[]{Map.class}, HotelInfoRequestParam.class);

            if (result.isSupported) {

                return (HotelInfoRequestParam) result.result;
            }
        }

        // Copies the hotel id and the two parsed dates; missing keys give null values.
        HotelInfoRequestParam hotelInfoRequestParam = new HotelInfoRequestParam();
        String hotelID = filterMap.get("hotelid");// 酒店ID
        Calendar checkInDate = CalendarUtils.parseCalendar(filterMap.get("checkindate"));
        Calendar checkOutDate = CalendarUtils.parseCalendar(filterMap.get("checkoutdate"));
        hotelInfoRequestParam.HotelId = hotelID;
        hotelInfoRequestParam.CheckInDate = checkInDate;
        hotelInfoRequestParam.CheckOutDate = checkOutDate;
        return hotelInfoRequestParam;
    }

    public static void gotoGrouponDetails(Context context, String productId) {

    }

    public static void gotoGrouponOrderFillIn(WebViewActivity context, String rbType) {

    }

    /**
     *  解析URL参数列表
     */
    public static Map<String, String> parseUrlParam(String url) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 1652, new Class[]{String.class}, Map.class);

            if (result.isSupported) {

                return (Map<String, String>) result.result;
            }
        }

        // Expects the query text alone, since '?' is not stripped. Each pair is split at its first
        // '=' only, so "k=a=b" gives "a=b". A missing or empty value maps to null, so "a=1&b=&c"
        // gives {a="1", b=null, c=null}. Values are UTF-8 decoded, and a repeated key keeps its
        // last value.
        Map<String, String> map = new HashMap<String, String>();
        String[] param = url.split("&");
        for (int i = 0; i < param.length; i++) {
            String keyvalue[] = param[i].split("=", 2);
            String name = keyvalue[0];
            String value = null;
            try {
                if (keyvalue.length > 1 && keyvalue[1].length() > 0) {
                    value = URLDecoder.decode(keyvalue[1], "utf-8");
                }
            }
            catch (UnsupportedEncodingException e) {
            }
            map.put(name, value);
        }
        return map;
    }
}
