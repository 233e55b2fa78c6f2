package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The city pages' name for the letter index bar beside a city list.
 */
public class SideBar extends com.velralio.android.minsu.widget.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
