/*
 * Adds nothing to RecyclerView: each of the three constructors passes its arguments to the
 * matching superclass constructor, so the list can be built in code or inflated from a layout.
 */
package com.velralio.hotel.baidulbs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 地图页兴趣点列表
 */
public class CompatRecycleView extends RecyclerView {

    public CompatRecycleView(Context context) {
        super(context);
    }

    public CompatRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
