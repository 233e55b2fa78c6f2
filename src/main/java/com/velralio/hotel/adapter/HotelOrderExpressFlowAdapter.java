package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.hotel.entity.DeliveryDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流日志列表: each row shows what happened and when, in the order the log lists them.
 */
public class HotelOrderExpressFlowAdapter extends BaseAdapter {
    private final Context context;
    private final List<DeliveryDetailInfo> logs = new ArrayList<DeliveryDetailInfo>();

    public HotelOrderExpressFlowAdapter(Context context, List<DeliveryDetailInfo> logs) {
        this.context = context;
        if (logs != null) {
            this.logs.addAll(logs);
        }
    }

    /** shows list, after the rows already shown when append */
    public void setData(List<DeliveryDetailInfo> list, boolean append) {
        if (!append) {
            logs.clear();
        }
        if (list != null) {
            logs.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public DeliveryDetailInfo getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (context.getResources().getDisplayMetrics().density * 10);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        DeliveryDetailInfo log = getItem(position);
        TextView desc = (TextView) row.getChildAt(0);
        TextView time = (TextView) row.getChildAt(1);
        desc.setText(log.getDesc() == null ? "" : log.getDesc());
        desc.setTextColor(Color.parseColor(position == 0 ? "#33AA66" : "#333333"));
        time.setText(log.getDealTime() == null ? "" : log.getDealTime());
        time.setTextColor(Color.parseColor("#888888"));
        return row;
    }
}
