package com.velralio.hotel.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 列表筛选数据缓存: the filter data of a city (area filters and the other filters) kept in
 * preferences, so reopening the list for that city needs no request.
 */
public class HotelListStateUtil {

    private static final String PREFS = "hotel_list_state";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONObject load(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static void save(Context context, String key, JSONObject data) {
        if (data == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, data.toJSONString()).apply();
        }
    }

    /** the area filters of the city, or null when none is kept */
    public static JSONObject getCityFilterData(Context context, String cityId) {
        return load(context, "area_" + cityId);
    }

    public static void saveCityFilterData(Context context, String cityId, JSONObject data) {
        save(context, "area_" + cityId, data);
    }

    /** the other filters of the city, or null when none is kept */
    public static JSONObject loadFilterJson(Context context, String cityId) {
        return load(context, "filter_" + cityId);
    }

    public static void saveFilterJson(Context context, String cityId, JSONObject data) {
        save(context, "filter_" + cityId, data);
    }
}
