/*
 * Builds eleven equal-width number cells in one horizontal row and turns a tap into a single
 * highlighted choice plus a callback. Each cell's click handler keeps its own index, repaints
 * every child so only that cell is blue, then reports the index to the listener that setClickItem
 * last stored.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * How likely the member is to recommend the platform: a row of the scores 0 to 10; a tap picks
 * one, marks it and tells the listener its position (which is the score).
 */
public class CommentPlatformView extends LinearLayout {

    public interface OnClickItem {
        void onItemClick(int position);
    }

    private OnClickItem clickItem;

    public CommentPlatformView(Context context) {
        this(context, null);
    }

    public CommentPlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The inclusive bound gives 11 cells, 0 through 10, so each cell's child index and its
        // score are the same number.
        for (int i = 0; i <= 10; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(String.valueOf(i));
            item.setGravity(Gravity.CENTER);
            item.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every other cell first means at most one cell is highlighted;
                    // before the first tap, none is.
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setBackgroundColor(j == position ? Color.rgb(0x44, 0x99, 0xFF) : Color.TRANSPARENT);
                    }
                    if (clickItem != null) {
                        clickItem.onItemClick(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row's width evenly over the eleven cells.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setClickItem(OnClickItem clickItem) {
        this.clickItem = clickItem;
    }
}
