package com.velralio.hotel.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.PromotionSummaryShow;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页新接口的数据转换: the V6 room types and products carry the same named fields as the
 * older Room and RoomGroupInfo, so they are copied across by name.
 */
public class HotelUtilsDetailsTrans {

    /** whether bit index is set in flags, a decimal number sent as a string */
    public static boolean hasFlag(String flags, int index) {
        if (flags == null || flags.trim().length() == 0 || index < 0 || index > 62) {
            return false;
        }
        try {
            return ((Long.parseLong(flags.trim()) >> index) & 1L) == 1L;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static Room productToRoom(HotelProductInfoV6 product) {
        return product == null ? null : JSON.parseObject(JSON.toJSONString(product), Room.class, Feature.SupportNonPublicField);
    }

    public static Room rpToRoom(HotelProductInfoV6Rp rp) {
        return rp == null ? null : JSON.parseObject(JSON.toJSONString(rp), Room.class, Feature.SupportNonPublicField);
    }

    public static RoomGroupInfo toRoomGroupInfo(RoomTypeInfoV6 roomType) {
        return roomType == null ? null : JSON.parseObject(JSON.toJSONString(roomType), RoomGroupInfo.class, Feature.SupportNonPublicField);
    }

    public static RoomGroupInfo convertRoomType(RoomTypeInfoV6 roomType) {
        return toRoomGroupInfo(roomType);
    }

    /** the promotion lines of a product, sent as a JSON array */
    public static List<PromotionSummaryShow> convertShowList(String show) {
        if (show == null || !show.trim().startsWith("[")) {
            return new ArrayList<PromotionSummaryShow>();
        }
        return JSON.parseArray(show, PromotionSummaryShow.class);
    }

    /** the promotion lines of a product as the response holds them */
    public static List<PromotionSummaryShow> convertShowList(List<?> show) {
        if (show == null) {
            return new ArrayList<PromotionSummaryShow>();
        }
        return JSON.parseArray(JSON.toJSONString(show), PromotionSummaryShow.class);
    }

    /** the new detail response read as the older one (hotel info without the room groups) */
    public static HotelDetailsResponse toDetailsWithoutRoomGroup(HotelDetailsResponseNew details) {
        return details == null ? null : JSON.parseObject(JSON.toJSONString(details), HotelDetailsResponse.class, Feature.SupportNonPublicField);
    }

    public static HotelDetailsResponse toWithoutRoomGroup(HotelDetailsResponseNew details) {
        return toDetailsWithoutRoomGroup(details);
    }

    /** a copy of the details without the room groups, as the room pages receive it */
    public static HotelDetailsResponse convertHotelDetails(HotelDetailsResponse details) {
        if (details == null) {
            return null;
        }
        String json = JSON.toJSONString(details, new PropertyFilter() {
            @Override
            public boolean apply(Object object, String name, Object value) {
                return !"roomGroups".equals(name) && !"groupRooms".equals(name);
            }
        });
        return JSON.parseObject(json, HotelDetailsResponse.class, Feature.SupportNonPublicField);
    }
}
