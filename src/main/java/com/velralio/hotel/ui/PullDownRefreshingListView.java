/*
 * Watches raw touch events for a downward drag that starts with the list at its top and, on
 * release past a distance threshold, calls the refresh listener. The refreshing flag blocks
 * further calls until onRefreshComplete clears it. Every event still goes on to ListView, so
 * normal scrolling is unchanged.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 下拉刷新列表：在列表顶部下拉超过一定距离后松手，通知OnRefreshListener刷新，
 * 刷新结束后由调用方调用onRefreshComplete。
 */
public class PullDownRefreshingListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** 触发刷新所需的下拉距离（dp） */
    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    /**
     * -1 marks a gesture that did not start at the top and cannot trigger a refresh.
     */
    private float startY = -1;

    public PullDownRefreshingListView(Context context) {
        super(context);
    }

    public PullDownRefreshingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDownRefreshingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // 60dp in pixels, e.g. 180 px at density 3; the drag must go further than that.
                float pullThreshold = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (startY >= 0 && !refreshing && refreshListener != null && ev.getY() - startY > pullThreshold) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                // Reset after each release, so the next gesture needs its own down at the top.
                startY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // At the top when the first item is shown and its top is not above the top padding; an
        // empty list counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
