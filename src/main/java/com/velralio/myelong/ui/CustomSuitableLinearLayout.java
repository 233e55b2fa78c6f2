package com.velralio.myelong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out in rows: each row takes as many tags as fit in the width it was given, the
 * rest wrap to the next row. Its own width is reported whenever it changes.
 */
public class CustomSuitableLinearLayout extends LinearLayout {

    public interface SuitableLinearLayoutWidthCallback {
        void onWidthChanged(int width);
    }

    private final List<View> subViews = new ArrayList<>();
    private int curMeasureWidth;
    private SuitableLinearLayoutWidthCallback widthCallback;

    public CustomSuitableLinearLayout(Context context) {
        this(context, null);
    }

    public CustomSuitableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setmSuitableLinearLayoutWidthCallback(SuitableLinearLayoutWidthCallback callback) {
        widthCallback = callback;
    }

    public void setCurMeasureWidth(int width) {
        curMeasureWidth = width;
    }

    public void addSubView(View view) {
        subViews.add(view);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        subViews.clear();
    }

    /** Puts the added tags into rows of at most the given width. */
    public void refreshSubViews() {
        super.removeAllViews();
        LinearLayout row = null;
        int used = 0;
        for (View view : subViews) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int width = view.getMeasuredWidth();
            if (row == null || (curMeasureWidth > 0 && used + width > curMeasureWidth && used > 0)) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                super.addView(row);
                used = 0;
            }
            row.addView(view);
            used += width;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && widthCallback != null) {
            widthCallback.onWidthChanged(w);
        }
    }
}
