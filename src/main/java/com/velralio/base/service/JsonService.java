/*
 * Gson helpers that create a new Gson on each call to parse text into a class or a typed list, and
 * to serialize objects.
 */
package com.velralio.base.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonService {

    /**
     * Gson解析为指定类型对象
     */
    public static <T> T fromJson2(String text, Class<T> clazz) {
        if (!isJsonLike(text)) {

            return null;
        }
        return new Gson().fromJson(text, clazz);
    }

    /**
     * 根据值类型解析
     */
    public static <T> List<T> fromJsonList(String text, Class<T> clazz) {
        return new Gson().fromJson(text, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }

    private static boolean isJsonLike(String text) {
        // Only a cheap check: any text holding both braces passes, such as "a{b}", which Gson may
        // still reject; null, empty or "[1]" makes fromJson2 return null.
        return !TextUtils.isEmpty(text) && text.contains("{") && text.contains("}");
    }
}
