/*
 * A RecyclerView that gives itself a LinearLayoutManager in every constructor, so rows form a
 * single vertical list without the host setting a layout manager; it also keeps a week count that
 * callers can set.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WeekContainerRecyclerView extends RecyclerView {

    /**
     * Starts at zero and changes only through setWeekCount.
     */
    private int mWeekCount = 0;

    public WeekContainerRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public WeekContainerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public WeekContainerRecyclerView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setWeekCount(int weekCount) {
        this.mWeekCount = weekCount;
    }

}
