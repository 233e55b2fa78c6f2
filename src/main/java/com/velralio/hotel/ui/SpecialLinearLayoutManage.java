package com.velralio.hotel.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for the room picture strip on the booking page.
 */
public class SpecialLinearLayoutManage extends LinearLayoutManager {

    public SpecialLinearLayoutManage(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
