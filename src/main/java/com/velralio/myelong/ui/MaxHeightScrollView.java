/*
 * ScrollView whose height is capped by a pixel limit read once from the uc_max_height layout
 * attribute at construction. onMeasure then replaces whatever height constraint the parent passes
 * with an at-most spec of that limit.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.velralio.android.myelong.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 最大高度的ScrollView
 */

public class MaxHeightScrollView extends ScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The cap in pixels. It is 0 when the attribute is absent, and then the at-most spec allows no
     * height at all.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context)
    {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.uc_MaxHeightScrollView);

        maxHeight = a.getDimensionPixelSize(
                R.styleable.uc_MaxHeightScrollView_uc_max_height, 0);
        a.recycle();
    }

    /**
     * 控制ScrollView的高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 29896, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with a 400 px cap, 600 px of content measures 400 px and scrolls, while 300 px
        // of content measures 300 px. The parent's own height spec is discarded.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
