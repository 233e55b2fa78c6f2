package com.velralio.myelong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that loads the next page when scrolled to its end and refreshes when pulled down at
 * its top. A loading footer shows while more pages may follow; setLastPage removes it, and
 * addEndFooter puts an end marker in its place.
 */
public class SuperListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnPullDownRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** How far (px) a pull at the top must go before it refreshes. */
    private static final int PULL_DISTANCE = 120;

    private final TextView loadingFooter;
    private View endFooter;
    private String bottomTip;
    private OnPullDownRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener outerScrollListener;
    private boolean lastPage;
    private boolean loadingMore;
    private boolean refreshing;
    private float downY = -1;

    public SuperListView(Context context) {
        this(context, null);
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingFooter = new TextView(context);
        loadingFooter.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        loadingFooter.setPadding(padding, padding, padding, padding);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!lastPage && loadMoreListener != null && getFooterViewsCount() == 0) {
            addFooterView(loadingFooter, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    public void setOnRefreshListener(OnPullDownRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!lastPage && getFooterViewsCount() == 0) {
            addFooterView(loadingFooter, null, false);
        }
    }

    /** Text of the loading footer, whether it shows a spinner (this list shows none) and whether it shows. */
    public void setFooterStyle(int tip, boolean showProgressBar, boolean showTip) {
        loadingFooter.setText(tip);
        loadingFooter.setVisibility(showTip ? VISIBLE : GONE);
    }

    /** The text shown at the end of the list once the last page is reached. */
    public void setBottomTip(boolean isShow, String tip) {
        bottomTip = isShow ? tip : null;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
    }

    /** No further page: the loading footer goes away. */
    public void setLastPage() {
        lastPage = true;
        loadingMore = false;
        removeFooterView(loadingFooter);
        if (bottomTip != null && endFooter == null) {
            TextView tipView = new TextView(getContext());
            tipView.setGravity(Gravity.CENTER);
            tipView.setPadding(loadingFooter.getPaddingLeft(), loadingFooter.getPaddingTop(),
                    loadingFooter.getPaddingRight(), loadingFooter.getPaddingBottom());
            tipView.setText(bottomTip);
            addEndFooter(tipView, bottomTip);
        }
    }

    /** More pages may follow: the end marker goes away and the loading footer comes back. */
    public void resetLastPage() {
        lastPage = false;
        if (endFooter != null) {
            removeFooterView(endFooter);
            endFooter = null;
        }
        if (getFooterViewsCount() == 0) {
            addFooterView(loadingFooter, null, false);
        }
    }

    /** Shows footer as the end-of-list marker, with text when it is a TextView and text is given. */
    public void addEndFooter(View footer, String text) {
        if (footer instanceof TextView && text != null && text.length() > 0) {
            ((TextView) footer).setText(text);
        }
        if (endFooter != footer) {
            if (endFooter != null) {
                removeFooterView(endFooter);
            }
            endFooter = footer;
            addFooterView(footer, null, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && !refreshing && refreshListener != null
                        && getFirstVisiblePosition() == 0) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (!lastPage && !loadingMore && loadMoreListener != null && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
