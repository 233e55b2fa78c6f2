/*
 * Builds a dimmed, scrollable column of text rows in code and fills it from a HotelOrderCostData.
 * setCostData, or its alias setData, should be called before show. Each call clears and rebuilds
 * the rows, and hide and dismissWindow both just dismiss the window.
 */
package com.velralio.hotel.activity.fillin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelOrderCostProductDayPrice;

import java.util.Locale;

/**
 * 费用明细弹窗: one row per charge of the order (room nights, day prices, insurances, services,
 * mileage offset, guarantee) and the total. Tapping outside the rows closes it.
 */
public class HotelCostWindow extends PopupWindow {

    /**
     * Kept so that rows can be built after construction.
     */
    private final Context context;
    private final LinearLayout rowsLayout;

    /**
     * @param height window height in pixels; zero or less wraps the content
     */
    public HotelCostWindow(Context context, int height) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Half-transparent black root; tapping it hides the window.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        ScrollView scroll = new ScrollView(context);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        rowsLayout.setBackgroundColor(Color.WHITE);
        rowsLayout.setPadding(32, 24, 32, 24);
        scroll.addView(rowsLayout);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A height of zero or less falls back to WRAP_CONTENT.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focus and outside-touch let the back key or a tap beyond the window close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setCostData(HotelOrderCostData data) {
        // Rows are cleared first, so a second call replaces the rows instead of adding to them.
        rowsLayout.removeAllViews();
        // The room row, e.g. with 2 rooms and 3 nights, reads "Room  2 room(s) x 3 night(s)    ¥"
        // followed by the room total.
        addRow("Room", data.roomCount + " room(s) x " + data.roomNight + " night(s)", data.totalRoomPriceRMB);
        if (data.dayPrices != null) {
            for (HotelOrderCostProductDayPrice dayPrice : data.dayPrices) {
                // Breakfast text is appended to the date only when it is to be shown and is
                // non-null.
                String breakfast = dayPrice.isShowBreakfast() && dayPrice.getBreakFast() != null
                        ? " " + dayPrice.getBreakFast() : "";
                addRow(dayPrice.getDate() + breakfast, null, dayPrice.getPriceRMB());
            }
        }
        // Each extra charge gets a row only when its amount is above zero.
        if (data.cancelInsuranceCash > 0) {
            addRow(data.cancelInsuranceName, null, data.cancelInsuranceCash);
        }
        if (data.accidentInsurancePrice > 0) {
            addRow(data.accidentInsuranceTitle, null, data.accidentInsurancePrice);
        }
        if (data.additionPrice > 0) {
            addRow(data.additionTitle, null, data.additionPrice);
        }
        if (data.delieverFeeAmount > 0) {
            addRow("Delivery", null, data.delieverFeeAmount);
        }
        if (data.mileangeToCashPrice > 0) {
            // Mileage is shown negated, e.g. 30 becomes "¥-30.00".
            addRow("Mileage", null, -data.mileangeToCashPrice);
        }
        if (data.mileageFreeRoomName != null && data.mileageFreeRoomName.length() > 0) {
            // A mileage free room is listed with amount 0, shown as "¥0.00".
            addRow(data.mileageFreeRoomName, null, 0);
        }
        if (data.vouchMoney > 0) {
            addRow("Guarantee", null, data.vouchMoney);
        }
        // The total is the currency string from the data, shown as given and not summed from the
        // rows. There is no total row when it is null.
        if (data.totalPriceWithCurrency != null) {
            TextView total = new TextView(context);
            total.setGravity(Gravity.END);
            total.setPadding(0, 16, 0, 0);
            total.setTextColor(Color.parseColor("#FF5555"));
            total.setText("Total " + data.totalPriceWithCurrency);
            rowsLayout.addView(total);
        }
    }

    /** The order success page's name for setCostData. */
    public void setData(HotelOrderCostData data) {
        setCostData(data);
    }

    /**
     * For example, addRow("Delivery", null, 15) gives "Delivery    ¥15.00". A null title or detail
     * becomes empty, and Locale.US keeps a dot as the decimal separator on every device.
     */
    private void addRow(String title, String detail, double amount) {
        TextView row = new TextView(context);
        row.setPadding(0, 8, 0, 8);
        row.setTextColor(Color.parseColor("#333333"));
        String text = (title == null ? "" : title) + (detail == null ? "" : "  " + detail);
        row.setText(text + "    \u00a5" + String.format(Locale.US, "%.2f", amount));
        rowsLayout.addView(row);
    }

    public void show(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    public void hide() {
        dismiss();
    }

    public void dismissWindow() {
        dismiss();
    }
}
