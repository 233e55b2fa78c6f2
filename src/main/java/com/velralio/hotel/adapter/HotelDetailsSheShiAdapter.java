package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 详情页设施格子: each item is a map with "icon" (a drawable id) and "text".
 */
public class HotelDetailsSheShiAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, Object>> items;

    public HotelDetailsSheShiAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        Map<String, Object> item = getItem(position);
        Object text = item.get("text");
        view.setText(text == null ? "" : text.toString());
        Object icon = item.get("icon");
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon instanceof Integer ? (Integer) icon : 0, 0, 0);
        return view;
    }
}
