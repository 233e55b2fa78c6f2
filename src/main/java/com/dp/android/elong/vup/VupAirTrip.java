/*
 * Holds flight-trip fields and has no methods: the from and to indexes start at -1, and the city
 * code and flights start at null.
 */
package com.dp.android.elong.vup;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;

public class VupAirTrip {
    private static ArrayList<String> stringList = new ArrayList<>();
    int fromIndex = -1;
    int toIndex = -1;
    String cityCode = null;
    @SuppressWarnings("unused")
    JSONArray flights = null;
    @SuppressWarnings("unused")
    private int count = 0;
}
