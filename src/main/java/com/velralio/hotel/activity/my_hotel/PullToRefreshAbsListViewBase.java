package com.velralio.hotel.activity.my_hotel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * Pull-to-refresh around a list: the list comes from createListView; its scrolling tells when a
 * pull may start and when the bottom is reached.
 */
public abstract class PullToRefreshAbsListViewBase extends PullToRefreshBase<View> implements AbsListView.OnScrollListener {

    private boolean userScrolling;

    public PullToRefreshAbsListViewBase(Context context) {
        super(context);
        listenToScroll();
    }

    public PullToRefreshAbsListViewBase(Context context, int mode) {
        super(context, mode);
        listenToScroll();
    }

    public PullToRefreshAbsListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenToScroll();
    }

    public abstract View createListView(Context context, AttributeSet attrs);

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    private void listenToScroll() {
        ((AbsListView) c).setOnScrollListener(this);
    }

    /** The empty view is shown by the list in place of its rows. */
    public void setEmptyView(View newEmptyView) {
        if (c instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) c).setEmptyViewInternal(newEmptyView);
        } else {
            ((AbsListView) c).setEmptyView(newEmptyView);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        AbsListView list = (AbsListView) c;
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        userScrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user loads more; the first layout of a short list does not.
        if (userScrolling && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            onReachedBottom();
        }
    }
}
