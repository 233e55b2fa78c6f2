/*
 * Builds promotion tag views. createTagView makes a centered TextView showing the label title, and
 * its text and 0.5dp outline both use the colour from parseColor, which falls back to
 * DEFAULT_COLOR. All sizes are converted with Utils.dip2px.
 */
package com.velralio.globalhotel.utils.promotionTag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velralio.globalhotel.entity.response.PromotionLabel;
import com.velralio.globalhotel.utils.Utils;

/**
 * 促销标签 view：标签文字配标签颜色的描边框。
 */
public class HotelTagFactory {

    private static final String DEFAULT_COLOR = "#FF5555";

    /** style 1: 小号标签(10sp)，其余 12sp */
    public static View createTagView(Context context, PromotionLabel label, int style) {
        TextView tv = new TextView(context);
        // A null title shows empty text.
        tv.setText(label.title != null ? label.title : "");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, style == 1 ? 10 : 12);
        int color = parseColor(label.colour);
        tv.setTextColor(color);
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(Utils.dip2px(context, 0.5f), color);
        bg.setCornerRadius(Utils.dip2px(context, 2));
        tv.setBackground(bg);
        // Pads only left and right; the height comes from the text itself.
        int pad = Utils.dip2px(context, 2);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private static int parseColor(String colour) {
        if (!TextUtils.isEmpty(colour)) {
            try {
                // Adds a missing leading #, so "FF5555" and "#FF5555" parse the same way; any
                // string that Color.parseColor rejects falls through to the default.
                return Color.parseColor(colour.startsWith("#") ? colour : "#" + colour);
            } catch (IllegalArgumentException e) {
                // 颜色串不合法时用默认色
            }
        }
        return Color.parseColor(DEFAULT_COLOR);
    }
}
