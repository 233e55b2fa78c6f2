package com.velralio.hotel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Text rows for the round-corner popups: one row per string. With showDot each row starts with a
 * bullet. Mode 0 aligns the rows to the start, any other mode centres them.
 */
public class HotelWindowRoundAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;
    private final boolean showDot;
    private float textSize = 13f;
    private int mode = 0;

    public HotelWindowRoundAdapter(Context context, String[] items, boolean showDot) {
        this.context = context;
        this.items = items == null ? new String[0] : items;
        this.showDot = showDot;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        text.setPadding(padding * 2, padding, padding * 2, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setGravity(mode == 0 ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        String item = items[position] == null ? "" : items[position];
        text.setText(showDot ? "\u2022 " + item : item);
        return text;
    }
}
