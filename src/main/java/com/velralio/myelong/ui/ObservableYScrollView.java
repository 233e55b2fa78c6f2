/*
 * Forwards each scroll change to one optional listener, passing only the new top offset.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener its vertical scroll position whenever it changes.
 */
public class ObservableYScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int y);
    }

    private OnScrollListener onScrollListener;

    public ObservableYScrollView(Context context) {
        this(context, null);
    }

    public ObservableYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns reporting off.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super; the horizontal offsets and the previous top are not passed on.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
