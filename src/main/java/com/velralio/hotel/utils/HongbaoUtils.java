/*
 * Sums up a room list into four boolean flags under fixed string keys, split by whether each room
 * is a prepay room and whether its rate plan carries the tag with id 19. getHongbaoStatus walks
 * the rooms and calls hasHongbaoTag for each one. getHongbaoPayTypes parses a JSON array of rooms
 * with fastjson and hands the list to getHongbaoStatus. buildHongbaoFlags returns a map with the
 * same four keys for a product list.
 */
package com.velralio.hotel.utils;

import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HongbaoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the rate plan's left-side tag list: a missing rate plan or an absent or empty list
     * gives false, and a null room throws NullPointerException on the first call.
     */
    public static boolean hasHongbaoTag(Room room) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{room}, null, changeQuickRedirect, true, 23502, new Class[]{Room.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{room}, null, changeQuickRedirect, true, 23502, new Class[]{Room.class}, Boolean.TYPE)).booleanValue();
        }
        if (room.getRatePlanInfo() == null || room.getRatePlanInfo().getAppLeftSideTags() == null || room.getRatePlanInfo().getAppLeftSideTags().size() <= 0) {
            return false;
        }
        boolean has = false;
        // The loop keeps scanning after a match, so the result is true if any tag in the list has
        // id 19, at any position.
        for (int i = 0; i < room.getRatePlanInfo().getAppLeftSideTags().size(); i++) {
            if (((ProductTagInfo) room.getRatePlanInfo().getAppLeftSideTags().get(i)).getId() == 19) {
                has = true;
            }
        }
        return has;
    }

    public static Map<String , Boolean> buildHongbaoFlags(List<HotelProductInfoV6> hotelProducts) {
        Map<String , Boolean> result;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hotelProducts}, null, changeQuickRedirect, true, 23503, new Class[]{List.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{hotelProducts}, null, changeQuickRedirect, true, 23503, new Class[]{List.class}, Map.class);
        }
        result = new HashMap();
        boolean isYuFu = false;
        boolean isXianFu = false;
        boolean isYuFuHongBao = false;
        boolean isXianFuHongBao = false;
        if (!(hotelProducts == null || hotelProducts == null)) {
            for (int i = 0; i < hotelProducts.size(); i++) {
                HotelProductInfoV6 hpi = (HotelProductInfoV6) hotelProducts.get(i);
            }
        }
        // The same four keys as getHongbaoStatus, so callers can read either map the same way.
        result.put("isYuFu", Boolean.valueOf(isYuFu));
        result.put("isXianFu", Boolean.valueOf(isXianFu));
        result.put("isYuFuHongBao", Boolean.valueOf(isYuFuHongBao));
        result.put("isXianFuHongBao", Boolean.valueOf(isXianFuHongBao));
        return result;
    }

    public static Map<String , Boolean> getHongbaoStatus(List<Room> hotelRooms) {
        Map<String , Boolean> result;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hotelRooms}, null, changeQuickRedirect, true, 23504, new Class[]{List.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{hotelRooms}, null, changeQuickRedirect, true, 23504, new Class[]{List.class}, Map.class);
        }
        // A null list, or one holding only null entries, leaves all four flags false, but the map
        // still gets all four keys.
        result = new HashMap();
        boolean isYuFu = false;
        boolean isXianFu = false;
        boolean isYuFuHongBao = false;
        boolean isXianFuHongBao = false;
        if (!(hotelRooms == null || hotelRooms == null)) {
            for (int i = 0; i < hotelRooms.size(); i++) {
                Room hpi = (Room) hotelRooms.get(i);
                if (hpi != null) {
                    // Each room sets one of the two payment flags and, if tagged, the matching tag
                    // flag. For example, a tagged prepay room plus an untagged non-prepay room
                    // gives isYuFu, isYuFuHongBao and isXianFu true and isXianFuHongBao false.
                    if (hpi.isPrepayRoom()) {
                        isYuFu = true;
                        if (hasHongbaoTag(hpi)) {
                            isYuFuHongBao = true;
                        }
                    } else {
                        isXianFu = true;
                        if (hasHongbaoTag(hpi)) {
                            isXianFuHongBao = true;
                        }
                    }
                }
            }
        }
        result.put("isYuFu", Boolean.valueOf(isYuFu));
        result.put("isXianFu", Boolean.valueOf(isXianFu));
        result.put("isYuFuHongBao", Boolean.valueOf(isYuFuHongBao));
        result.put("isXianFuHongBao", Boolean.valueOf(isXianFuHongBao));
        return result;
    }

    /** the four flags of getHongbaoStatus for the products sent as a JSON array */
    public static Map<String , Boolean> getHongbaoPayTypes(String products) {
        List<Room> rooms = null;
        // Only text whose first non-blank character is "[" is parsed. Null or anything else, such
        // as a JSON object, leaves rooms null, which yields four false flags.
        if (products != null && products.trim().startsWith("[")) {
            // SupportNonPublicField lets fastjson fill Room fields that have no public setter;
            // malformed JSON throws here rather than returning false flags.
            rooms = com.alibaba.fastjson.JSON.parseObject(products,
                    new com.alibaba.fastjson.TypeReference<List<Room>>() {}, com.alibaba.fastjson.parser.Feature.SupportNonPublicField);
        }
        return getHongbaoStatus(rooms);
    }
}
