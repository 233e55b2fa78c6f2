/*
 * Measures a view with no size limits to get its natural width and height, for example before the
 * view is placed in a layout.
 */
package com.velralio.globalhotel.utils;

import android.graphics.Point;
import android.view.View;

/**
 * 测量未挂到界面上的 view。
 */
public class MeasureUtils {

    /** 以不限制的宽高测量 view，返回测得的宽(x)和高(y) */
    public static Point measureView(View view) {
        // UNSPECIFIED ignores the size value 0 and lets the view pick its own size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
