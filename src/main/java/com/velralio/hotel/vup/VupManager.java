package com.velralio.hotel.vup;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.vup.VupHotel;

import java.util.ArrayList;

/**
 * 本地订单: the hotel order being booked (the same record the app-wide VupManager keeps; it is
 * created once and never replaced), and the booked orders kept on the device, one list-format
 * JSON string each, so the order list can show them without an account.
 */
public class VupManager {

    private static final String PREFS = "hotel_local_orders";
    private static final String KEY = "orders";
    private static VupManager manager;

    /** the hotel order in progress */
    public static final VupHotel currentOrder = com.dp.android.elong.vup.VupManager.hotel;
    /** the detail pages fill the same record under this name */
    public static final VupHotel instance = currentOrder;
    /** the last booked order in list format */
    public static String orderListFormatStr;

    public static synchronized VupManager getInstance(Context context) {
        if (manager == null) {
            manager = new VupManager();
        }
        return manager;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private JSONArray load(Context context) {
        String json = prefs(context).getString(KEY, null);
        try {
            JSONArray array = json == null ? null : JSON.parseArray(json);
            return array == null ? new JSONArray() : array;
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** adds a booked order (list-format JSON), replacing one with the same order number */
    public void saveOrder(Context context, String orderJson) {
        JSONObject order = JSON.parseObject(orderJson);
        JSONArray orders = load(context);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = JSON.parseObject(orders.getString(i));
            if (o != null && order != null && String.valueOf(o.get("OrderNo")).equals(String.valueOf(order.get("OrderNo")))) {
                orders.remove(i);
            }
        }
        orders.add(orderJson);
        prefs(context).edit().putString(KEY, orders.toJSONString()).apply();
    }

    /** the kept orders, oldest first, each a JSON string */
    public ArrayList<Object> getLocalOrders(Context context) {
        return new ArrayList<Object>(load(context));
    }

    /**
     * takes the fresh record of an order from the order list in place of the kept one with the
     * same order number; orders not kept on the device are left out
     */
    public void updateOrderStatus(Context context, JSONObject order, Boolean isLogin) {
        if (order == null || order.get("OrderNo") == null) {
            return;
        }
        JSONArray orders = load(context);
        for (int i = 0; i < orders.size(); i++) {
            JSONObject o = JSON.parseObject(orders.getString(i));
            if (o != null && String.valueOf(order.get("OrderNo")).equals(String.valueOf(o.get("OrderNo")))) {
                orders.set(i, order.toJSONString());
            }
        }
        prefs(context).edit().putString(KEY, orders.toJSONString()).apply();
    }

    public void removeOrder(Context context, int orderId) {
        JSONArray orders = load(context);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = JSON.parseObject(orders.getString(i));
            if (o != null && String.valueOf(orderId).equals(String.valueOf(o.get("OrderNo")))) {
                orders.remove(i);
            }
        }
        prefs(context).edit().putString(KEY, orders.toJSONString()).apply();
    }

    /** the order numbers kept on this device */
    public JSONArray getUnLoginOrderIds(Context context) {
        JSONArray ids = new JSONArray();
        for (Object o : load(context)) {
            JSONObject order = JSON.parseObject(String.valueOf(o));
            if (order != null && order.get("OrderNo") != null) {
                ids.add(order.get("OrderNo"));
            }
        }
        return ids;
    }

    /** for a signed-in user the device's orders are asked about too */
    public JSONArray getLoginOrderIds(Context context) {
        return getUnLoginOrderIds(context);
    }
}
