package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.hotel.R;

/**
 * 会员权益列表: one row per equity that the member pop-up lists (ih_hotel_vip_equity_items).
 */
public class VipEquityAdapter extends RecyclerView.Adapter<VipEquityAdapter.EquityHolder> {
    private final Context context;
    private final String[] equities;

    public VipEquityAdapter(Context context) {
        this.context = context;
        this.equities = context.getResources().getStringArray(R.array.ih_hotel_vip_equity_items);
    }

    @Override
    public EquityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 10);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setTextColor(Color.parseColor("#333333"));
        return new EquityHolder(row);
    }

    @Override
    public void onBindViewHolder(EquityHolder holder, int position) {
        ((TextView) holder.itemView).setText(equities[position]);
    }

    @Override
    public int getItemCount() {
        return equities.length;
    }

    static class EquityHolder extends RecyclerView.ViewHolder {
        EquityHolder(View itemView) {
            super(itemView);
        }
    }
}
