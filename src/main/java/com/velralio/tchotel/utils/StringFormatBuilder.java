package com.velralio.tchotel.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins styled pieces of text into one text.
 */
public class StringFormatBuilder {
    private final List<StyleString> pieces = new ArrayList<StyleString>();

    public StringFormatBuilder append(StyleString piece) {
        pieces.add(piece);
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (StyleString piece : pieces) {
            int start = text.length();
            text.append(piece.text);
            if (piece.textSizeRes != 0 && piece.context != null && text.length() > start) {
                int size = piece.context.getResources().getDimensionPixelSize(piece.textSizeRes);
                text.setSpan(new AbsoluteSizeSpan(size), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
