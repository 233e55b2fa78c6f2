package com.velralio.tchotel.utils;

import android.content.Context;

/**
 * A piece of text with its own style, for StringFormatBuilder.
 */
public class StyleString {
    final Context context;
    final String text;
    int textSizeRes = 0;

    public StyleString(Context context, String text) {
        this.context = context;
        this.text = text == null ? "" : text;
    }

    /** the text size, a dimension resource */
    public StyleString setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
        return this;
    }
}
