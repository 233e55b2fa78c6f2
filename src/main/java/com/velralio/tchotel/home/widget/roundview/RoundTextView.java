package com.velralio.tchotel.home.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's rounded text view: the same view as com.flyco.roundview.RoundTextView.
 */
public class RoundTextView extends com.flyco.roundview.RoundTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
