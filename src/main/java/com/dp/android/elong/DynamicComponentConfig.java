/*
 * Decides whether a key on a named screen should be hidden, using a JSON config passed to
 * setConfigJson. Its top-level objects, one per screen, carry an isHide flag and a keys array.
 * Keys matched through that array are cached as "screen:key" strings, and setConfigJson clears the
 * cache so that a new config is read fresh.
 */
package com.dp.android.elong;

import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dynamic component config class
 */

public class DynamicComponentConfig {

    public static String appComponent = "app";
    public static String hotelComponent = "hotel";
    public static String globalHotelComponent = "globalHotel";
    public static String flightComponent = "flight";
    public static String homeComponent = "home";
    public static String discoveryComponent = "discovery";
    public static String personalComponent = "persional";
    public static String minsuComponent = "minsu";

    private static String configJson = "";
    private static List<String> allowedKeys;

    public static void setConfigJson(String json) {
        configJson = json;
        allowedKeys = null;
    }

    public static boolean shouldHideKey(String screenName, String key) {
        // An empty config or key means nothing is hidden.
        if (TextUtils.isEmpty(configJson) || TextUtils.isEmpty(key)) return false;
        if (allowedKeys != null && allowedKeys.contains(screenName + ":" + key)) return true;
        try {
            if (TextUtils.isEmpty(configJson) || "null".equals(configJson)) {
                return false;
            }
            // Each uncached lookup parses the whole JSON again, and a miss is never cached, so
            // every repeated miss costs a full parse.
            JSONObject jsonObject = new JSONObject(configJson);
            if (jsonObject.optJSONObject(screenName) != null) {
                JSONObject object = jsonObject.optJSONObject(screenName);
                // isHide hides every key of the screen; this result is not cached, so the JSON is
                // parsed again on each call.
                if (object.optBoolean("isHide")) {
                    return true;
                }

                JSONArray array = object.optJSONArray("keys");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String k = array.getString(i);
                        if (key.equals(k)) {
                            if (allowedKeys == null) {
                                allowedKeys = new ArrayList<>();
                            }
                            allowedKeys.add(screenName + ":" + key);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON is logged and falls through to false.
            LogWriter.logException("DynamicComponentConfig", 0, e);
        }
        return false;
    }
}
