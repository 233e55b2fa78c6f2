/*
 * ListView that draws a copy of the current section header over its top rows. Its own scroll
 * listener stays installed. On each scroll it finds the nearest pinned-type row at or above the
 * first visible row, builds and lays out a view for that row, and computes an upward shift when
 * the next header reaches it. dispatchDraw then paints that view and a shadow after the children.
 * A data change only drops the cached view, which is rebuilt on the next scroll.
 */
package com.velralio.ft.base.widget.stickyheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组头吸顶的 ListView：滚动时把当前分组的头画在列表顶部，下一个分组头到达时把它顶上去。
 */
public class PinnedSectionListView extends ListView {

    /** 适配器声明哪些行类型是分组头 */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far the next header pushes the pinned view upward.
     */
    private int translateY;
    private boolean shadowVisible = true;
    private final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor("#33000000"), Color.TRANSPARENT});

    private OnScrollListener delegateScrollListener;

    /** 数据变化后丢掉缓存的分组头，下次滚动回调时重建 */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedView = null;
        }

        @Override
        public void onInvalidated() {
            pinnedView = null;
        }
    };

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateScrollListener != null) {
                delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // Calls super so the internal listener gets installed; the overridden setOnScrollListener
        // only stores a delegate.
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(scrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The caller's listener is kept as a delegate and called from scrollListener, so pinning
        // keeps working.
        delegateScrollListener = listener;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        pinnedView = null;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    private PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // ListView wraps the adapter when header or footer views exist, so the
        // PinnedSectionListAdapter is looked for inside the wrapper.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // Positions are in the outer adapter's terms, so header views count. An out-of-range
        // position is never pinned.
        return position >= 0 && position < adapter.getCount() && pinnedAdapter() != null
                && pinnedAdapter().isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || pinnedAdapter() == null || visibleItemCount == 0) {
            pinnedView = null;
            return;
        }
        int section = -1;
        // Walks back from the first visible row. With headers at 4 and 10 and first visible row 7,
        // section is 4.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (isPinned(adapter, i)) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        // A new view is built only when the section changes or the cache was dropped.
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(section, null, this);
            // The width is exactly the list width minus padding. The height is unspecified, so the
            // view takes its natural height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        translateY = 0;
        for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount; i++) {
            if (isPinned(adapter, i)) {
                // The child index is the adapter position minus firstVisibleItem.
                View next = getChildAt(i - firstVisibleItem);
                if (next != null && next.getTop() < pinnedView.getHeight()) {
                    // For example, a pinned view 40 high and a next header whose top is at 25
                    // gives -15, sliding the pinned view up by 15.
                    translateY = next.getTop() - pinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the pinned view covers them.
        super.dispatchDraw(canvas);
        if (pinnedView == null) {
            return;
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
        drawChild(canvas, pinnedView, getDrawingTime());
        if (shadowVisible) {
            // The shadow is an 8-pixel gradient strip just below the pinned view.
            shadowDrawable.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + 8);
            shadowDrawable.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
