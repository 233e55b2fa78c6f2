package com.velralio.myelong.activity.ocr.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of the scan's controls, laid out in a column in portrait and a row in landscape.
 */
public class OCRCameraLayout extends LinearLayout {
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    public OCRCameraLayout(Context context) {
        this(context, null);
    }

    public OCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(ORIENTATION_PORTRAIT);
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation == ORIENTATION_LANDSCAPE ? HORIZONTAL : VERTICAL);
    }
}
