// Stand-in for the roundview library (not served): paints a view's background as a rounded rectangle.
package com.flyco.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    RoundViewDelegate(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        background.setCornerRadius(4 * density);
        // keeps a colour that the layout gave as background
        background.setColor(view.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) view.getBackground()).getColor() : 0x00000000);
        view.setBackground(background);
    }

    void setBackgroundColor(int color) {
        background.setColor(color);
        view.invalidate();
    }
}
