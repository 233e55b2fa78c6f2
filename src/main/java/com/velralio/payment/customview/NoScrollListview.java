/*
 * A ListView that measures tall enough to show all of its rows at once, so a surrounding scroll
 * container does the scrolling instead of the list itself.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在滚动视图中的 ListView：按全部条目撑开高度，自身不滚动。
 */
public class NoScrollListview extends ListView {

    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced. Integer.MAX_VALUE >> 2 stays inside the
        // MeasureSpec size bits, because the top two bits hold the mode. With AT_MOST at that
        // size, ListView measures its rows and takes their summed height rather than a single
        // screen's worth.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
