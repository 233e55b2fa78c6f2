/*
 * Serializes objects to JSON through one shared Gson instance.
 */
package com.velralio.communication.utils;

import com.google.gson.Gson;

/**
 * 转换工具类,依赖Google提供的Gson
 */
public class TransformationUtils {
    private static Gson gson = new Gson();

    /**
     * 对象转JSON
     *
     * @param obj
     * @return
     */
    public static String toJson(Object obj) {
        // A null object yields empty-object text rather than the "null" Gson would write.
        if (obj == null) {
            return "{}";
        }
        return gson.toJson(obj);
    }

}
