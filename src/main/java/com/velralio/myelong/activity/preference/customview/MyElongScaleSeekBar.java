/*
 * A two-thumb range bar over 0 to maxValue + step, snapped to multiples of step, where the top
 * value stands for no upper limit. setMaxValue fixes the range, listener and step, and clamps the
 * stored values. valueToX and xToValue map between values and pixels on a track inset by the thumb
 * radius at both ends. onTouchEvent picks a thumb on press and moves it on every move and release,
 * keeping left no greater than right and reporting both values.
 */
package com.velralio.myelong.activity.preference.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块刻度条：取值 0 到 max + step，按 step 取整；右滑块超过 max 即不限
 */
public class MyElongScaleSeekBar extends View {

    public interface OnSeekBarDragListener {
        void onSeekBarDrag(int leftValue, int rightValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The price cap; the range itself ends one step above it.
     */
    private int maxValue;
    private int step = 1;
    private int leftValue;
    private int rightValue;
    private boolean draggingLeft;
    private OnSeekBarDragListener listener;

    public MyElongScaleSeekBar(Context context) {
        this(context, null);
    }

    public MyElongScaleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The values are stored unclamped; setMaxValue, called afterwards, brings them into range.
     */
    public void setLeftValueAndRight(int leftValue, int rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        invalidate();
    }

    /**
     * 设置城市价格上限、拖动回调与刻度；右滑块为 0 时放在最右（不限）
     */
    public void setMaxValue(int maxValue, OnSeekBarDragListener listener, int step) {
        this.maxValue = maxValue;
        this.listener = listener;
        // A step of zero or less becomes 1, which keeps the division by step in xToValue safe.
        this.step = step > 0 ? step : 1;
        int top = getTopValue();
        leftValue = Math.max(0, Math.min(leftValue, top));
        // With max 1000 and step 100, the top is 1100. A right value of 0 becomes 1100
        // (unlimited), 1500 becomes 1100, and 800 stays 800.
        rightValue = rightValue <= 0 ? top : Math.min(rightValue, top);
        // If the clamps leave the thumbs crossed, the right one is raised to the left one.
        if (rightValue < leftValue) {
            rightValue = leftValue;
        }
        invalidate();
    }

    private int getTopValue() {
        // The extra step above maxValue is the position that means unlimited.
        return maxValue + step;
    }

    private float valueToX(int value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius();
        // Math.max(1, ...) keeps the division defined when the top value is zero or negative.
        return getPaddingLeft() + thumbRadius() + width * value / Math.max(1, getTopValue());
    }

    private int xToValue(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius();
        float ratio = (x - getPaddingLeft() - thumbRadius()) / Math.max(1f, width);
        // Snaps to the nearest step. With top 1100 and step 100, a touch halfway along the track
        // gives 0.5*1100/100 = 5.5, which rounds to 6, so the value is 600.
        int value = Math.round(ratio * getTopValue() / step) * step;
        // Touches beyond either end of the track are clamped to 0 or the top.
        return Math.max(0, Math.min(value, getTopValue()));
    }

    private float thumbRadius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the thumb diameter plus vertical padding.
        int height = (int) (thumbRadius() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#dddddd"));
        // A grey full track, then a blue segment and blue left thumb between the values, then an
        // orange right thumb on top.
        canvas.drawLine(valueToX(0), cy, valueToX(getTopValue()), cy, paint);
        paint.setColor(Color.parseColor("#4499ff"));
        canvas.drawLine(valueToX(leftValue), cy, valueToX(rightValue), cy, paint);
        canvas.drawCircle(valueToX(leftValue), cy, thumbRadius(), paint);
        paint.setColor(Color.parseColor("#ff724c"));
        canvas.drawCircle(valueToX(rightValue), cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is picked. On a tie the right thumb moves, unless the touch is
                // below the left thumb. With both thumbs at 1100 and a touch at 600, the distances
                // are equal, so the left thumb is picked and can be dragged down.
                draggingLeft = Math.abs(value - leftValue) < Math.abs(value - rightValue)
                        || (value < leftValue);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the thumb moves to the touched value
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingLeft) {
                    // Each thumb is clamped against the other, so the two never cross.
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                invalidate();
                if (listener != null) {
                    // The listener hears every press, move and release, including a single tap.
                    listener.onSeekBarDrag(leftValue, rightValue);
                }
                return true;
            default:
                // Any other action, such as cancel, gets the default handling.
                return super.onTouchEvent(event);
        }
    }
}
