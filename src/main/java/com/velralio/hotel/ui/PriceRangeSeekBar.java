package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

import tc_home.tchome_view.RangeSeekBar;

/**
 * The price bar of the star/price sheet: the two-thumb step slider of the home search, under the
 * name the hotel layouts and PopupWindowUtils use.
 */
public class PriceRangeSeekBar extends RangeSeekBar {

    public PriceRangeSeekBar(Context context) {
        super(context);
    }

    public PriceRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LabelGenerator extends RangeSeekBar.LabelGenerator {
    }
}
