/*
 * Collects the distinct first letters of the stations' pinyin and shows each one as a centred
 * label. setData rebuilds the items and clears any selection. setSelectedPosition toggles one item
 * and clears all the others. getView draws each item from the shared items list, so both setters
 * end by notifying the list.
 */
package com.velralio.myelong.activity.membercenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.myelong.entity.StationListDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Initials of the stations' pinyin, in alphabetical order. A tap selects an initial, a second tap
 * on it selects none.
 */
public class SortStationAdapter extends BaseAdapter {

    /**
     * sortKey is the one-character prefix exactly as it appears in the pinyin, before
     * upper-casing; selected marks the single chosen initial, if any.
     */
    public static class SortItem {
        public String sortKey;
        public boolean selected;
    }

    private final Context context;
    private final List<SortItem> items = new ArrayList<>();

    public SortStationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StationListDataEntity> stations) {
        // A TreeSet drops duplicate initials and keeps the rest in natural String order: pinyin
        // "bei", "an", "bao" gives keys a, b. The order is case-sensitive, so "B" and "b" become
        // two keys and upper case sorts first.
        TreeSet<String> keys = new TreeSet<>();
        if (stations != null) {
            for (StationListDataEntity station : stations) {
                String pinyin = station.getPinyin();
                // A station with null or empty pinyin adds no key, and a null station list leaves
                // the adapter empty.
                if (pinyin != null && pinyin.length() > 0) {
                    keys.add(pinyin.substring(0, 1));
                }
            }
        }
        // The items are rebuilt from scratch, so any earlier selection is lost on each setData.
        items.clear();
        for (String key : keys) {
            SortItem item = new SortItem();
            item.sortKey = key;
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            SortItem item = items.get(i);
            // Only the tapped index can end up true, and only if it was false before. Tapping the
            // selected item clears it, and a position outside the list clears everything.
            item.selected = i == position && !item.selected;
        }
        notifyDataSetChanged();
    }

    public SortItem getSortItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SortItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortItem item = items.get(position);
        // A fresh TextView is built on each call and convertView is not reused.
        TextView key = new TextView(context);
        key.setGravity(Gravity.CENTER);
        // 8 dp is converted to pixels; for example, density 2.0 gives 16 px on every side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        key.setPadding(padding, padding, padding, padding);
        // Locale.US keeps upper-casing independent of the device locale, for example the dotted i
        // in Turkish.
        key.setText(item.sortKey.toUpperCase(Locale.US));
        key.setTextColor(item.selected ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        key.setBackgroundColor(item.selected ? Color.rgb(0x44, 0x99, 0xFF) : Color.TRANSPARENT);
        return key;
    }
}
