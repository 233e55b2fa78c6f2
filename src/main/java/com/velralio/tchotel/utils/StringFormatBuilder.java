package com.velralio.tchotel.utils;

import android.text.SpannableStringBuilder;

/**
 * Joins styled pieces into one text, in the order they are appended.
 */
public class StringFormatBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public StringFormatBuilder append(StyleString piece) {
        builder.append(piece.build());
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
