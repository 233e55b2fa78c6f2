package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * 温馨提示: one row per hotel policy, its name over its text.
 */
public class HotelDetailKindlyReminderAdapter extends ArrayAdapter<HotelPolicy> {
    private final int layoutId;

    public HotelDetailKindlyReminderAdapter(Context context, int layoutId, List<HotelPolicy> policies) {
        super(context, layoutId, policies == null ? new ArrayList<HotelPolicy>() : policies);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        HotelPolicy policy = getItem(position);
        ((TextView) view.findViewById(R.id.hotel_detail_kindly_reminder_item_name)).setText(policy.getName());
        ((TextView) view.findViewById(R.id.hotel_detail_kindly_reminder_item_value)).setText(policy.getValue());
        return view;
    }
}
