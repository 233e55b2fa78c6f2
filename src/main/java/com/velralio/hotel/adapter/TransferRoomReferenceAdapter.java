package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.hotel.entity.ReferenceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 转卖参考价: one cell per suggested price, the checked one in blue.
 */
public class TransferRoomReferenceAdapter extends BaseAdapter {
    private final Context context;
    private List<ReferenceInfo> references = new ArrayList<ReferenceInfo>();

    public TransferRoomReferenceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ReferenceInfo> references) {
        this.references = references == null ? new ArrayList<ReferenceInfo>() : references;
    }

    @Override
    public int getCount() {
        return references.size();
    }

    @Override
    public ReferenceInfo getItem(int position) {
        return references.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        ReferenceInfo reference = getItem(position);
        cell.setText("\u00a5" + (reference.promptAmount == null ? "" : reference.promptAmount));
        cell.setTextColor(reference.isChecked ? Color.WHITE : Color.parseColor("#333333"));
        cell.setBackgroundColor(Color.parseColor(reference.isChecked ? "#4499FF" : "#F2F2F2"));
        return cell;
    }
}
