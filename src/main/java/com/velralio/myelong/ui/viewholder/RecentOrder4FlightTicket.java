package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.myelong.entity.RecentFlightOrderInfo;

/**
 * Card of a recent flight order: the route and state above the flights of the order.
 */
public class RecentOrder4FlightTicket extends LinearLayout {
    private final TextView routeTv;
    private final TextView statusTv;
    private final RecentOrderFlightTicketInfoView journeysView;

    public RecentOrder4FlightTicket(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        routeTv = new TextView(context);
        routeTv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        statusTv = new TextView(context);
        statusTv.setTextColor(Color.rgb(0x44, 0x99, 0xFF));
        journeysView = new RecentOrderFlightTicketInfoView(context);
        addView(routeTv);
        addView(statusTv);
        addView(journeysView);
    }

    /** Shows the order; listSource tells which list shows it (the card looks the same in each). */
    public void bindFlightOrder(RecentFlightOrderInfo order, boolean isHistory, int listSource) {
        if (order == null) {
            return;
        }
        routeTv.setText(order.departCityName + " - " + order.arriveCityName);
        statusTv.setText(order.orderStatusDescShow);
        journeysView.bindJourneys(order.flightJourneys, isHistory, order.GpayAmount, false, 0, order.flightCount);
    }
}
