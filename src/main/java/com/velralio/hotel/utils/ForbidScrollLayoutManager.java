/*
 * A linear layout manager whose vertical scrolling can be switched off at run time through
 * setCanScroll. When it is off, canScrollVertically reports false and the RecyclerView stops
 * scrolling vertically, while horizontal scrolling keeps the base class behaviour.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForbidScrollLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true, so the manager acts like a plain LinearLayoutManager until setCanScroll(false)
     * is called.
     */
    private boolean canScroll = true;

    public ForbidScrollLayoutManager(Context context) {
        super(context);
    }

    public ForbidScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ForbidScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23497, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23497, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Both conditions must hold, so a horizontal manager still reports false even while
        // canScroll is true.
        return canScroll && super.canScrollVertically();
    }
}
