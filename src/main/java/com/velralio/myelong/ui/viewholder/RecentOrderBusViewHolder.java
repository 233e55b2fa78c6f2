package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.myelong.entity.RecentBusOrderInfo;

/**
 * Card of a recent bus order with a bottom row of actions that the list may hide.
 */
public class RecentOrderBusViewHolder extends LinearLayout {
    private final TextView titleTv;
    private final LinearLayout bottomContainer;

    public RecentOrderBusViewHolder(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleTv.setText("汽车票");
        bottomContainer = new LinearLayout(context);
        addView(titleTv);
        addView(bottomContainer);
    }

    /** Shows the order; listSource tells which list shows it (the card looks the same in each). */
    public void setDataAttachToView(RecentBusOrderInfo order, int listSource) {
        setVisibility(order == null ? View.GONE : View.VISIBLE);
    }

    public void setBottomContaierVisible(boolean visible) {
        bottomContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
