package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.GuessRequireItem;

import java.util.ArrayList;
import java.util.List;

/**
 * "You may also need" grid on the order success page. Each cell shows the item's title; the
 * local share entry (type 10001) shows the share label.
 */
public class HotelOrderSuccessInterestAdapter extends BaseAdapter {
    private final Context context;
    private final String cityName;
    private List<GuessRequireItem> items;

    public HotelOrderSuccessInterestAdapter(Context context, List<GuessRequireItem> items, String cityName) {
        this.context = context;
        this.cityName = cityName;
        this.items = items == null ? new ArrayList<GuessRequireItem>() : items;
    }

    public void setItems(List<GuessRequireItem> items) {
        this.items = items == null ? new ArrayList<GuessRequireItem>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        GuessRequireItem item = items.get(position);
        if (item.getType() == 10001) {
            text.setText(R.string.ih_hotel_order_success_share_order);
        } else if (item.getTitle() != null) {
            text.setText(item.getTitle());
        } else {
            text.setText(cityName == null ? "" : cityName);
        }
        return text;
    }
}
