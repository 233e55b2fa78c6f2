/*
 * Stacks two TextViews in a FrameLayout: a centred title read from the layout's android:text and a
 * small red badge at the top end. The badge starts hidden. Callers set its text with setmOrderNum
 * and show or hide it with setmOrderNumVisibility, in either order.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One order entry of the user center (待支付, 待出行, 待点评): its title (android:text) and a badge
 * with the number of orders.
 */
public class UserPersonalCenterOrderItem extends FrameLayout {
    private final TextView titleView;
    private final TextView orderNumView;

    public UserPersonalCenterOrderItem(Context context) {
        this(context, null);
    }

    public UserPersonalCenterOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is requested, so index 0 of the TypedArray holds it; with no attrs or
        // no text, the title is null.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        // Recycling returns the TypedArray to the system, so it must not be read after this.
        a.recycle();
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        orderNumView = new TextView(context);
        orderNumView.setTextColor(Color.WHITE);
        orderNumView.setBackgroundColor(Color.rgb(0xFF, 0x55, 0x55));
        orderNumView.setTextSize(10);
        orderNumView.setVisibility(View.GONE);
        addView(orderNumView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Setting the number does not show the badge; setmOrderNumVisibility(true) is still needed.
     */
    public void setmOrderNum(String orderNum) {
        orderNumView.setText(orderNum);
    }

    public void setmOrderNumVisibility(boolean visible) {
        orderNumView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
