/*
 * Reports scrolling on a detail page list. Every constructor installs a scroll listener that, on
 * each onScroll, passes the first visible row, its position and how far it has scrolled past the
 * top to the listener given to setmOnFirstVisibleItemListener. A later external call to
 * setOnScrollListener replaces this listener and stops these callbacks.
 */
package com.velralio.globalhotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.velralio.globalhotel.widget.pinnedsection.ui.PinnedSectionExtraListView;

/**
 * 详情页列表：滚动时把第一个可见的行和它已滚出顶部的距离告诉监听者。
 */
public class DetailPageListView extends PinnedSectionExtraListView {

    private OnFirstVisibleItemListener mOnFirstVisibleItemListener;

    public DetailPageListView(Context context) {
        super(context);
        init();
    }

    public DetailPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailPageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips while no listener is set or the list has no children yet, since
                // getChildAt(0) would then be null.
                if (mOnFirstVisibleItemListener == null || view.getChildCount() == 0) {
                    return;
                }
                View firstView = view.getChildAt(0);
                // getTop is zero or negative for a partly scrolled first row, so negating it gives
                // the hidden pixels; a top of -40 gives 40.
                mOnFirstVisibleItemListener.onFirstVisibleItemChanged(view, firstView, firstVisibleItem, -firstView.getTop());
            }
        });
    }

    public void setmOnFirstVisibleItemListener(OnFirstVisibleItemListener listener) {
        mOnFirstVisibleItemListener = listener;
    }

    public interface OnFirstVisibleItemListener {
        /** scrollY: firstView 已滚出列表顶部的像素 */
        void onFirstVisibleItemChanged(AbsListView view, View firstView, int firstVisibleItem, int scrollY);
    }
}
