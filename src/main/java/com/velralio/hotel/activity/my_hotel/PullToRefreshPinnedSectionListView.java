/*
 * Pull-to-refresh wrapper whose refreshable content is an InternalListView, a
 * PinnedSectionListView subclass built in createListView. InternalListView sends setEmptyView back
 * to the wrapper and makes getContextMenuInfo public. Most other public methods cast c to
 * PinnedSectionListView and pass ListView calls straight through. Item-click listeners are first
 * wrapped in OnItemClickListenerAgent.
 */
package com.velralio.hotel.activity.my_hotel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;

/**
 * @FileName: com.velralio.hotel.activity.my_hotel.PullToRefreshPinnedSectionListView.java
 */
public class PullToRefreshPinnedSectionListView extends PullToRefreshAbsListViewBase {
    @Override
    public View createListView(Context context, AttributeSet attrs) {
        return createPinnedListView(context, attrs);
    }

    /**
     * Every constructor runs the superclass setup first, then calls
     * setDisableScrollingWhileRefreshing(false).
     */
    public PullToRefreshPinnedSectionListView(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshPinnedSectionListView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    /**
     * The cast only succeeds if the refreshable view is an InternalListView, the type
     * createPinnedListView builds. View.getContextMenuInfo is protected, so the inner class's
     * public override is what makes this call possible.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return ((InternalListView) getRefreshableView()).getContextMenuInfo();
    }

    /**
     * Calls to setEmptyView on this list are routed to the wrapper. Only setEmptyViewInternal
     * reaches ListView's own empty-view handling.
     */
    public class InternalListView extends PinnedSectionListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrsSet) {
            super(context, attrsSet);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshPinnedSectionListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }
    }

    /**
     * The framework's android.R.id.list id lets code find this list by that standard id.
     */
    public final PinnedSectionListView createPinnedListView(Context context, AttributeSet attrs) {
        InternalListView lv = new InternalListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    public void setAdapter(ListAdapter listAdapter) {
        ((PinnedSectionListView) c).setAdapter(listAdapter);
    }

    /**
     * A null listener fails instanceof and is set as is; any non-null listener is wrapped in
     * OnItemClickListenerAgent before it reaches the list.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        PinnedSectionListView internalListView = (PinnedSectionListView) c;
        if (listener instanceof AdapterView.OnItemClickListener) {
            internalListView.setOnItemClickListener(new OnItemClickListenerAgent(listener));
        } else {
            internalListView.setOnItemClickListener(listener);
        }

    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        ((PinnedSectionListView) c).setOnItemLongClickListener(listener);
    }

    public int getHeaderViewsCount() {
        return ((PinnedSectionListView) c).getHeaderViewsCount();
    }

    public void setDivider(Drawable drawable) {
        ((PinnedSectionListView) c).setDivider(drawable);
    }

    public void setDividerHeight(int divider) {
        ((PinnedSectionListView) c).setDividerHeight(divider);
    }

    public void setDrawSelectorOnTop(boolean onTop) {
        ((PinnedSectionListView) c).setDrawSelectorOnTop(onTop);
    }

    public void setSelector(int selector) {
        ((PinnedSectionListView) c).setSelector(selector);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        ((PinnedSectionListView) c).setOnTouchListener(touchListener);
    }

    public void setSelection(int index) {
        ((PinnedSectionListView) c).setSelection(index);
    }

    /**
     * The y argument is the pixel offset of that row from the list's top edge.
     */
    public void setSelectionFromTop(int poition, int y) {
        ((PinnedSectionListView) c).setSelectionFromTop(poition, y);

    }

    public void setHeaderDividersEnabled(boolean flag) {
        ((PinnedSectionListView) c).setHeaderDividersEnabled(flag);
    }

    public void setFooterDividersEnabled(boolean flag) {
        ((PinnedSectionListView) c).setFooterDividersEnabled(flag);
    }

    public int getDividerHeight() {
        return ((PinnedSectionListView) c).getDividerHeight();
    }

    public int getFooterViewsCount() {
        return ((PinnedSectionListView) c).getFooterViewsCount();
    }

    public ListAdapter getAdapter() {
        return ((PinnedSectionListView) c).getAdapter();
    }
}
