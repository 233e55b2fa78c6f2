package com.velralio.tchotel.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * A piece of text with its own style, joined to others by StringFormatBuilder.
 */
public class StyleString {
    private final Context context;
    private final String text;
    private int textSizePx = -1;

    public StyleString(Context context, String text) {
        this.context = context;
        this.text = text == null ? "" : text;
    }

    /** the text size, from a dimension resource */
    public StyleString setTextSizeRes(int dimenRes) {
        textSizePx = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    public CharSequence build() {
        SpannableString span = new SpannableString(text);
        if (textSizePx >= 0) {
            span.setSpan(new AbsoluteSizeSpan(textSizePx), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
