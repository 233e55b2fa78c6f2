package com.velralio.myelong.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GridView laid out at its full height inside a scrolling page, so it never scrolls up or down
 * itself; move events are left to the page (as NoMoveEventGridView does).
 */
public class NoUpDownGridView extends NoMoveEventGridView {

    public NoUpDownGridView(Context context) {
        super(context);
    }

    public NoUpDownGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
