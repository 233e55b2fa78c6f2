/*
 * Shows a row of plain text tags in a horizontal LinearLayout. setData rebuilds the children from
 * the list on every call, adding one grey 11sp TextView per string with a 4dp gap on its right.
 */
package com.velralio.globalhotel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.globalhotel.utils.Utils;

import java.util.List;

/**
 * 横向排列的产品标签，每个标签一个 TextView。
 */
public class CustomHotelDetailTagContainer extends LinearLayout {

    public CustomHotelDetailTagContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CustomHotelDetailTagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** null 清空 */
    public void setData(List<String> tags) {
        // Clearing first makes repeated calls replace the tags rather than add to them, and leaves
        // the row empty for null or an empty list.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(Color.parseColor("#797C8D"));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The last tag also gets this right margin.
            lp.rightMargin = Utils.dip2px(getContext(), 4);
            addView(tv, lp);
        }
    }
}
