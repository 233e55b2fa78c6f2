package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hotel pages' name for the one-page-per-fling gallery.
 */
public class SimpleGallery extends com.velralio.ui.SimpleGallery {

    public SimpleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
