package com.velralio.tchotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The red package row of the hotel search page (the layout places it under tc_red_package).
 */
public class TCHotelRedPackageCell extends LinearLayout {

    public TCHotelRedPackageCell(Context context) {
        super(context);
    }

    public TCHotelRedPackageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadRedPackage(String arg0, String arg1) {
    }
}
