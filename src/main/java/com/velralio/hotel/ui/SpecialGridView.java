package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hotel pages' name for the grid that shows all its rows inside a ScrollView.
 */
public class SpecialGridView extends com.velralio.ui.SpecialGridView {

    public SpecialGridView(Context context) {
        super(context);
    }

    public SpecialGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
