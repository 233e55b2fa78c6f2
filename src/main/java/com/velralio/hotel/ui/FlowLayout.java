/*
 * Lays children out in rows: each child takes its measured width plus margins, and a child that
 * would pass the right padding starts a new row. onMeasure counts rows into actualLines and sums
 * row heights up to the row limit, while onLayout repeats the same wrapping and gives rows beyond
 * the limit a zero-size frame so they are not drawn. Both passes must wrap alike, so a change to
 * the wrap test in one needs the same change in the other. Children must carry MarginLayoutParams,
 * which the layout-param overrides supply.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局: children are placed left to right and wrap to a new row when the width runs out.
 * Rows beyond the maximum line count are not shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Most rows shown; Integer.MAX_VALUE means no limit, which setMaxShowlines uses for any value
     * of zero or less.
     */
    private int maxShowLines = Integer.MAX_VALUE;
    /** rows the children need, whatever the maximum */
    private int actualLines;
    /** row alignment; rows are laid from the start (0) */
    private int gravity;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxShowlines(int lines) {
        maxShowLines = lines <= 0 ? Integer.MAX_VALUE : lines;
        // A new limit changes the measured height, so a fresh measure and layout is requested.
        requestLayout();
    }

    public int getMaxShowlines() {
        return maxShowLines;
    }

    public int getActualLines() {
        return actualLines;
    }

    /** some rows are hidden by the maximum */
    public boolean isCollapsed() {
        // Reads the count from the last measure pass, so it is false before the first measure
        // unless setActualLines was called.
        return actualLines > maxShowLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width the limit is Integer.MAX_VALUE minus padding, so nothing wraps
        // and all children share one row.
        int available = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize)
                - getPaddingLeft() - getPaddingRight();
        // lines starts at 1 because the row being filled counts before any wrap.
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0, lines = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the row on a row of its own instead of
            // wrapping before it.
            if (lineWidth > 0 && lineWidth + cw > available) {
                // The first wrap at the limit closes the last shown row: with a limit of 2 and
                // three rows, rows one and two are added here and the third is dropped below.
                if (lines >= maxShowLines && !full) {
                    full = true;
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                if (!full) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Counts every row, hidden or not; children that are all GONE still give 1, only no
        // children at all gives 0.
        actualLines = getChildCount() == 0 ? 0 : lines;
        // Once full, the row still open at the end lies beyond the limit, so its width and height
        // are left out.
        if (full) {
            lineWidth = 0;
            lineHeight = 0;
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width, AT_MOST the widest row capped at the given width,
        // UNSPECIFIED the widest row.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(width, widthMode == MeasureSpec.AT_MOST ? widthSize : width),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the row area in the layout's own coordinates, compared with x, which
        // already includes the left padding.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + cw > available) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Hidden rows still advance lines, so every later child also gets an empty frame at
            // the top-left corner.
            if (lines > maxShowLines) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so the
        // MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Holds only until the next measure pass writes the count again.
     */
    public void setActualLines(int lines) {
        actualLines = lines;
    }
}
